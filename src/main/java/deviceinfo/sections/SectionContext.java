/*
 * Builds device-info sections and dashboard metric cards. Each collector is wrapped so that a
 * failure or a null result becomes an "Unavailable" section or a zero snapshot and is logged, not
 * thrown. collectMetricCards gathers RAM and storage snapshots, battery level and a CPU load
 * estimate into four cards. As a Launcher, it runs an ExecuteTask on a private pool with one
 * thread.
 */
package deviceinfo.sections;

import app.network2.ExecuteTask;

import common.NetworkUtils;

import loader.Launcher;
import loader.NamedThreadFactory;

import android.content.Context;
import android.os.BatteryManager;
import android.util.Log;

import com.peltario.deviceinfo.R;
import com.peltario.deviceinfo.model.InfoSection;
import com.peltario.deviceinfo.model.MetricCard;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.Formatter2;

public final class SectionContext implements Launcher {

    public final Context context;

    /**
     * Both branches store the application-wide context, so kind doesn't change what is kept.
     */
    public SectionContext(Context context, int kind) {
        switch (kind) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    /**
     * Catching Throwable also turns Errors into a section. The Reason row carries only the simple
     * class name, such as "SecurityException", and not the message.
     */
    public static InfoSection collectSection(String key, String title, int iconRes, Callable<InfoSection> collector) {
        try {
            InfoSection section = collector.call();
            return section != null ? section : new InfoSection(key, title, iconRes).add("Status", "Unavailable");
        } catch (Throwable e) {
            Log.e("DeviceInfoCollector", "Collector '" + title + "' failed", e);
            return new InfoSection(key, title, iconRes)
                    .add("Status", "Unavailable")
                    .add("Reason", e.getClass().getSimpleName());
        }
    }

    /**
     * Null and failure both give (0, 0), whose percent() is 0, so the card shows zeroes instead of
     * breaking the list.
     */
    public static UsageSnapshot collectMetric(Callable<UsageSnapshot> collector) {
        try {
            UsageSnapshot snapshot = collector.call();
            return snapshot != null ? snapshot : new UsageSnapshot(0L, 0L);
        } catch (Throwable e) {
            Log.e("DeviceInfoCollector", "Metric usage failed", e);
            return new UsageSnapshot(0L, 0L);
        }
    }

    @Override
    public void execute(NetworkUtils processor) {
        ThreadFactory factory = new NamedThreadFactory("EmojiCompatInitializer");
        // Zero core threads, at most one thread, a 15-second keep-alive and an unbounded deque:
        // tasks run one at a time, and the thread ends after 15 seconds idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,
                1,
                15L,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(),
                factory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new ExecuteTask(this, processor, executor, 3));
    }

    public ArrayList<MetricCard> collectMetricCards() {
        UsageSnapshot ramUsage = collectMetric(new SectionLoader(0, this));
        UsageSnapshot storageUsage = collectMetric(new DeviceSectionLoader(0));
        int cpuUsage = 0;
        int batteryLevel;
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            int capacity;
            // A missing battery service or a negative capacity reading is shown as 0 %.
            if (batteryManager == null
                    || (capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)) < 0) {
                capacity = 0;
            }
            batteryLevel = capacity;
        } catch (Throwable e) {
            Log.e("DeviceInfoCollector", "Metric int failed", e);
            batteryLevel = 0;
        }
        try {
            // CPU load is estimated from the current frequency relative to the maximum frequency of cpu0
            long maxFrequency = Formatter2.readLong("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            long currentFrequency = Formatter2.readLong("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            // For example, a current frequency of 1200000 with a maximum of 2400000 gives 50. Only
            // cpu0 is read, and the result is clamped to 0..100.
            cpuUsage = maxFrequency > 0L && currentFrequency > 0L
                    ? (int) Math.max(0L, Math.min(100L, Math.round(currentFrequency * 100.0 / maxFrequency)))
                    : 0;
        } catch (Throwable e) {
            // cpuUsage keeps its initial 0 when reading the frequency files fails.
            Log.e("DeviceInfoCollector", "Metric int failed", e);
        }
        // Cards are added in a fixed order: RAM, Storage, Battery, CPU.
        ArrayList<MetricCard> cards = new ArrayList<>(4);
        cards.add(new MetricCard(
                "RAM",
                Formatter2.formatGb(ramUsage.value) + " / " + Formatter2.formatGb(ramUsage.total) + " GB",
                ramUsage.percent(),
                R.drawable.ic_progress_blue,
                R.drawable.ic_memory));
        cards.add(new MetricCard(
                "Storage",
                Formatter2.formatGb(storageUsage.value) + " / " + Formatter2.formatGb(storageUsage.total) + " GB",
                storageUsage.percent(),
                R.drawable.ic_progress_azure,
                R.drawable.ic_storage));
        cards.add(new MetricCard("Battery", batteryLevel + " %", batteryLevel, R.drawable.ic_progress_lime, R.drawable.ic_battery));
        cards.add(new MetricCard("CPU", cpuUsage + " %", cpuUsage, R.drawable.ic_progress_orange, R.drawable.ic_cpu));
        return cards;
    }
}
