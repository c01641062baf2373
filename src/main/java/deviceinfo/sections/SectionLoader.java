/*
 * Produces one piece of device information per call, picked by an index fixed at construction. The
 * result is a RAM usage snapshot, a titled info section (sensors, camera, apps, system, TV
 * display, CPU and GPU, memory, storage, battery or network), or, for any index not listed, the
 * next alarm id drawn from a work database. Each branch reads platform services, Build constants
 * or system files, turns raw numbers into display text and returns the finished object. The
 * owner's expected type depends on the branch: most cast it to SectionContext and use its context,
 * the storage branch ignores it, and the default branch casts it to IdGenerator. Several branches
 * add an "N/A" row when a system service or broadcast is missing instead of failing.
 */
package deviceinfo.sections;

import util.Formatter2;
import util.Preference;

import work.IdGenerator;

import network.NetworkUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.media.session.StorageUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.work.impl.WorkDatabase;

import com.peltario.deviceinfo.R;
import com.peltario.deviceinfo.model.InfoSection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class SectionLoader implements Callable {
    /**
     * Selects the branch in call(): values 0 to 10 map to the listed cases, and any other value,
     * negative ones included, reaches the id-generating default branch.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match the branch: a SectionContext for indexes 0 to 7, 9 and 10, and
     * an IdGenerator for the default branch; index 8 never reads it. A mismatch surfaces as a
     * ClassCastException thrown from call().
     */
    public final Object owner;

    public SectionLoader(int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
        this.owner = obj;
    }

    /**
     * Runs the branch chosen by caseIndex and returns an Object that callers must cast back: a
     * UsageSnapshot for 0, an InfoSection for 1 to 10, and an Integer for the default branch.
     */
    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                // RAM usage: used and total bytes
                ActivityManager am = (ActivityManager) ((SectionContext) this.owner).context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memInfo = null;
                if (am != null) {
                    memInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(memInfo);
                }
                // With no ActivityManager the snapshot is zero of zero; otherwise used is total
                // minus available, e.g. 8 GB total with 3 GB available gives 5 GB used of 8 GB.
                return memInfo == null ? new UsageSnapshot(0L, 0L) : new UsageSnapshot(memInfo.totalMem - memInfo.availMem, memInfo.totalMem);
            case 1:
                SectionContext owner = (SectionContext) this.owner;
                // third argument is the section's icon drawable resource id
                InfoSection section = new InfoSection("sensors", "Sensors", R.drawable.ic_sensors);
                SensorManager sensorManager = (SensorManager) owner.context.getSystemService(Context.SENSOR_SERVICE);
                // A missing sensor service yields a single N/A row and no count.
                if (sensorManager == null) {
                    section.add("Sensors", "N/A");
                } else {
                    // TYPE_ALL requests every sensor, so the count row matches the number of
                    // per-sensor rows added below.
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    section.add("Total sensors", String.valueOf(sensors.size()));
                    for (Sensor sensor : sensors) {
                        // Each sensor is added under its own name with vendor and version as the
                        // value; sensors sharing a name are each added under the same key.
                        section.add(sensor.getName(), sensor.getVendor() + "  •  v" + sensor.getVersion());
                    }
                }
                return section;
            case 2:
                SectionContext owner2 = (SectionContext) this.owner;
                InfoSection section2 = new InfoSection("camera", "Camera", R.drawable.ic_camera);
                CameraManager cm = (CameraManager) owner2.context.getSystemService(Context.CAMERA_SERVICE);
                if (cm == null) {
                    section2.add("Camera", "N/A");
                } else {
                    try {
                        // Both the id query and the characteristics lookups may throw; the catch
                        // below ends the loop at the first failure and records only the
                        // exception's class name, keeping rows already added.
                        String[] ids = cm.getCameraIdList();
                        section2.add("Camera count", String.valueOf(ids.length));
                        for (String id : ids) {
                            CameraCharacteristics cc = cm.getCameraCharacteristics(id);
                            Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
                            // A null facing shows "?", and any value other than front or back
                            // falls through to "External".
                            String dir = facing == null ? "?" : facing == CameraCharacteristics.LENS_FACING_FRONT ? "Front" : facing == CameraCharacteristics.LENS_FACING_BACK ? "Back" : "External";
                            section2.add("Camera " + id, dir);
                            android.util.Size px = cc.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                            if (px != null) {
                                // Megapixels are width times height over one million, computed in
                                // double so large arrays cannot overflow int; 4032x3024 gives
                                // 12,192,768 pixels and shows "12.2 MP".
                                section2.add("  Resolution " + id, String.format(Locale.US, "%dx%d (%.1f MP)", px.getWidth(), px.getHeight(), ((double) px.getWidth() * (double) px.getHeight()) / 1_000_000.0));
                            }
                            float[] fl = cc.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                            // Only the first focal length, and below only the first aperture, is
                            // shown; a null or empty array skips its row.
                            if (fl != null && fl.length > 0)
                                section2.add("  Focal length " + id, String.format(Locale.US, "%.2f mm", fl[0]));
                            float[] ap = cc.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
                            if (ap != null && ap.length > 0)
                                section2.add("  Aperture " + id, String.format(Locale.US, "f/%.1f", ap[0]));
                            android.util.SizeF ss = cc.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                            if (ss != null)
                                section2.add("  Sensor size " + id, String.format(Locale.US, "%.2fx%.2f mm", ss.getWidth(), ss.getHeight()));
                            Boolean flash = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                            // Boolean.TRUE.equals turns a missing flash key into "false" instead
                            // of failing on unboxing a null.
                            section2.add("  Flash " + id, String.valueOf(Boolean.TRUE.equals(flash)));
                            Integer af = cc.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                            if (af != null) section2.add("  AF regions " + id, String.valueOf(af));
                        }
                    } catch (Exception e) {
                        section2.add("Camera error", e.getClass().getSimpleName());
                    }
                }
                return section2;
            case 3:
                SectionContext owner3 = (SectionContext) this.owner;
                InfoSection section3 = new InfoSection("apps", "Installed Apps", R.drawable.ic_apps);
                PackageManager pm = owner3.context.getPackageManager();
                List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                int user = 0, system = 0, enabled = 0;
                for (ApplicationInfo ai : apps) {
                    // Apps with FLAG_SYSTEM count as system and all others as user, so user plus
                    // system always equals the total.
                    if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) system++;
                    else user++;
                    if (ai.enabled) enabled++;
                }
                section3.add("Total apps", String.valueOf(apps.size()));
                section3.add("User apps", String.valueOf(user));
                section3.add("System apps", String.valueOf(system));
                section3.add("Enabled apps", String.valueOf(enabled));
                // Disabled is derived rather than counted, e.g. 120 apps with 115 enabled shows 5
                // disabled.
                section3.add("Disabled apps", String.valueOf(apps.size() - enabled));
                // Only this section and the storage section attach an action id and label
                // alongside their rows.
                section3.withAction("open_apps", "View all apps");
                return section3;
            case 4:
                SectionContext owner4 = (SectionContext) this.owner;
                InfoSection section4 = new InfoSection("system", "System", R.drawable.ic_system);
                Context ctx = owner4.context;
                section4.add("Android codename", Build.VERSION.CODENAME);
                section4.add("Incremental", Build.VERSION.INCREMENTAL);
                section4.add("Kernel", System.getProperty("os.version"));
                section4.add("Java VM", System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version"));
                section4.add("Android ID", Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
                long upMs = SystemClock.elapsedRealtime();
                // elapsedRealtime counts from boot and includes deep sleep, so this is time since
                // boot, not awake time.
                long upSec = upMs / 1000;
                // Splits seconds into days, hours and minutes, with leftover seconds dropped;
                // 90,061 s gives 1 day, 3,661 s left is 1 hour, 61 s left is 1 minute, shown as
                // "1d 1h 1m".
                section4.add("Uptime", (upSec / 86400) + "d " + ((upSec % 86400) / 3600) + "h " + ((upSec % 3600) / 60) + "m");
                section4.add("Time zone", java.util.TimeZone.getDefault().getID());
                section4.add("Locale", Locale.getDefault().toString());
                // The mask isolates the night bits of uiMode; only UI_MODE_NIGHT_YES shows "Yes",
                // so an undefined night mode also reads "No".
                int night = ctx.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
                section4.add("Night mode", night == android.content.res.Configuration.UI_MODE_NIGHT_YES ? "Yes" : "No");
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm2 = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                if (wm2 != null) {
                    Display display = wm2.getDefaultDisplay();
                    // getRealMetrics reports the full display size, including areas taken by
                    // system decorations, not just the app window.
                    display.getRealMetrics(dm);
                    section4.add("Resolution", dm.widthPixels + " x " + dm.heightPixels);
                    section4.add("Density", dm.densityDpi + " dpi (" + dm.density + "x)");
                    section4.add("Refresh rate", String.format(Locale.US, "%.0f Hz", display.getRefreshRate()));
                }
                // root detection
                String rooted = "No";
                // Any one of these files existing is enough; the loop stops at the first hit.
                String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
                boolean found = false;
                for (String p : paths) if (new File(p).exists()) {
                    found = true;
                    break;
                }
                // Build tags are checked only when no file matched, and a build tagged test-keys
                // also counts. The result is only "Likely" or "No", never a certainty.
                if (!found) {
                    String tags = Build.TAGS;
                    if (tags != null && tags.contains("test-keys")) found = true;
                }
                if (found) rooted = "Likely";
                section4.add("Rooted (heuristic)", rooted);
                return section4;
            case 5:
                SectionContext owner5 = (SectionContext) this.owner;
                InfoSection section5 = new InfoSection("tv", "Android TV", R.drawable.ic_tv);
                Context ctx2 = owner5.context;
                PackageManager pm2 = ctx2.getPackageManager();
                // Each feature row shows the boolean from hasSystemFeature as "true" or "false".
                section5.add("Leanback feature", String.valueOf(pm2.hasSystemFeature(PackageManager.FEATURE_LEANBACK)));
                section5.add("Television hardware", String.valueOf(pm2.hasSystemFeature(PackageManager.FEATURE_TELEVISION)));
                section5.add("Touchscreen", String.valueOf(pm2.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)));
                WindowManager wm3 = (WindowManager) ctx2.getSystemService(Context.WINDOW_SERVICE);
                if (wm3 != null) {
                    Display disp = wm3.getDefaultDisplay();
                    Display.Mode[] modes = disp.getSupportedModes();
                    section5.add("Supported modes", String.valueOf(modes.length));
                    for (Display.Mode m : modes) {
                        // Each supported mode gets its own row keyed by its mode id, e.g. a
                        // 3840x2160 mode at 60 Hz shows "3840x2160 @ 60 Hz".
                        section5.add("  Mode " + m.getModeId(), String.format(Locale.US, "%dx%d @ %.0f Hz", m.getPhysicalWidth(), m.getPhysicalHeight(), m.getRefreshRate()));
                    }
                    // When no HDR capabilities are returned, the HDR and luminance rows are
                    // skipped, but the wide color gamut row below is still added.
                    Display.HdrCapabilities hdr = disp.getHdrCapabilities();
                    if (hdr != null) {
                        int[] types = hdr.getSupportedHdrTypes();
                        section5.add("HDR types supported", String.valueOf(types.length));
                        for (int t : types) {
                            // Known HDR constants map to names; any other value shows as "Type "
                            // plus its number, and every entry shares the same indented "HDR" key.
                            String name = t == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION ? "Dolby Vision" : t == Display.HdrCapabilities.HDR_TYPE_HDR10 ? "HDR10" : t == Display.HdrCapabilities.HDR_TYPE_HLG ? "HLG" : t == Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS ? "HDR10+" : "Type " + t;
                            section5.add("  HDR", name);
                        }
                        // The %.0f format rounds the desired max luminance to whole nits.
                        section5.add("Max luminance", String.format(Locale.US, "%.0f nits", hdr.getDesiredMaxLuminance()));
                    }
                    section5.add("Wide color gamut", String.valueOf(disp.isWideColorGamut()));
                }
                return section5;
            case 6:
                SectionContext owner6 = (SectionContext) this.owner;
                InfoSection section6 = new InfoSection("cpu_gpu", "CPU & GPU", R.drawable.ic_cpu);
                // The core count comes from the Java runtime, not from sysfs.
                section6.add("CPU cores", String.valueOf(Runtime.getRuntime().availableProcessors()));
                section6.add("Supported ABIs", Formatter2.join(Build.SUPPORTED_ABIS));
                section6.add("32-bit ABIs", Formatter2.join(Build.SUPPORTED_32_BIT_ABIS));
                section6.add("64-bit ABIs", Formatter2.join(Build.SUPPORTED_64_BIT_ABIS));
                // Only cpu0 is read, so the frequencies and governor shown are the first core's,
                // not every core's.
                long minF = Formatter2.readLong("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
                long maxF = Formatter2.readLong("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
                long curF = Formatter2.readLong("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
                section6.add("Min frequency", Formatter2.formatFrequency(minF));
                section6.add("Max frequency", Formatter2.formatFrequency(maxF));
                section6.add("Current frequency", Formatter2.formatFrequency(curF));
                section6.add("CPU governor", Formatter2.readText("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor"));
                String hw = "N/A";
                // Scans for the first line starting, case-insensitively, with "hardware" or "model
                // name" and holding a colon; the trimmed text after the colon wins, e.g. "model
                // name : Example CPU" gives "Example CPU".
                try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        if (line.toLowerCase().startsWith("hardware") || line.toLowerCase().startsWith("model name")) {
                            int idx = line.indexOf(':');
                            if (idx >= 0) {
                                hw = line.substring(idx + 1).trim();
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // Any read failure is swallowed before a match is found, so the row then shows
                // "N/A".
                section6.add("CPU hardware", hw);
                ActivityManager am2 = (ActivityManager) owner6.context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am2 != null) {
                    ConfigurationInfo ci = am2.getDeviceConfigurationInfo();
                    section6.add("OpenGL ES version", ci.getGlEsVersion());
                }
                return section6;
            case 7:
                SectionContext owner7 = (SectionContext) this.owner;
                InfoSection section7 = new InfoSection("memory", "Memory", R.drawable.ic_memory);
                ActivityManager am3 = (ActivityManager) owner7.context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = null;
                if (am3 != null) {
                    mi = new ActivityManager.MemoryInfo();
                    am3.getMemoryInfo(mi);
                }
                // A missing ActivityManager yields a single N/A row instead of the detailed
                // figures.
                if (mi == null) {
                    section7.add("RAM", "N/A");
                } else {
                    long used = mi.totalMem - mi.availMem;
                    section7.add("Total RAM", Formatter2.formatBytes(mi.totalMem));
                    section7.add("Used RAM", Formatter2.formatBytes(used));
                    section7.add("Available RAM", Formatter2.formatBytes(mi.availMem));
                    // Percent is used over total, rounded, with a zero or negative total giving 0
                    // to avoid dividing by zero; 3 GB used of 4 GB shows "75 %".
                    section7.add("Usage", (mi.totalMem <= 0 ? 0 : (int) Math.round((double) used * 100.0 / (double) mi.totalMem)) + " %");
                    // The threshold is the available-memory level at which the system counts
                    // memory as low, and lowMemory says whether that point has been reached.
                    section7.add("Low-memory threshold", Formatter2.formatBytes(mi.threshold));
                    section7.add("Low memory state", String.valueOf(mi.lowMemory));
                }
                return section7;
            case 8:
                InfoSection section8 = new InfoSection("storage", "Storage", R.drawable.ic_storage);
                // Uses the same StorageUtils snapshot as DeviceSectionLoader index 0; free is
                // derived here as total minus the snapshot's used value.
                UsageSnapshot internal = StorageUtils.internalUsage();
                section8.add("Internal total", Formatter2.formatBytes(internal.total));
                section8.add("Internal used", Formatter2.formatBytes(internal.value));
                section8.add("Internal free", Formatter2.formatBytes(internal.total - internal.value));
                section8.add("Internal usage", internal.percent() + " %");
                File ext = Environment.getExternalStorageDirectory();
                section8.add("External state", Environment.getExternalStorageState());
                section8.add("External emulated", String.valueOf(Environment.isExternalStorageEmulated()));
                section8.add("External removable", String.valueOf(Environment.isExternalStorageRemovable()));
                // External sizes are added only when the directory exists. Total is block count
                // times block size and free uses available blocks, e.g. 1,000,000 blocks of 4096
                // bytes give 4,096,000,000 bytes; the long getters keep these products out of int
                // range.
                if (ext != null && ext.exists()) {
                    StatFs s = new StatFs(ext.getPath());
                    long et = s.getBlockCountLong() * s.getBlockSizeLong();
                    long ef = s.getAvailableBlocksLong() * s.getBlockSizeLong();
                    section8.add("External total", Formatter2.formatBytes(et));
                    section8.add("External free", Formatter2.formatBytes(ef));
                }
                section8.withAction("open_analyzer", "Analyze storage");
                return section8;
            case 9:
                SectionContext owner9 = (SectionContext) this.owner;
                InfoSection section9 = new InfoSection("battery", "Battery", R.drawable.ic_battery);
                Context ctx3 = owner9.context;
                IntentFilter f = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver for the sticky battery broadcast returns its last
                // value at once without keeping a registration.
                Intent batt = ctx3.registerReceiver(null, f);
                if (batt == null) {
                    section9.add("Battery", "N/A");
                } else {
                    int level = batt.getIntExtra(BatteryManager.EXTRA_LEVEL, -1), scale2 = batt.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // A missing level or a non-positive scale gives 0; otherwise level is scaled
                    // to a percentage and rounded, e.g. level 45 of scale 50 gives 90 %.
                    int pct = (level < 0 || scale2 <= 0) ? 0 : Math.round((level * 100f) / scale2);
                    section9.add("Level", pct + " %");
                    int st = batt.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    section9.add("Status", st == BatteryManager.BATTERY_STATUS_CHARGING ? "Charging" : st == BatteryManager.BATTERY_STATUS_DISCHARGING ? "Discharging" : st == BatteryManager.BATTERY_STATUS_FULL ? "Full" : st == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? "Not charging" : "Unknown");
                    int health = batt.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                    section9.add("Health", health == BatteryManager.BATTERY_HEALTH_GOOD ? "Good" : health == BatteryManager.BATTERY_HEALTH_OVERHEAT ? "Overheat" : health == BatteryManager.BATTERY_HEALTH_DEAD ? "Dead" : health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ? "Over voltage" : health == BatteryManager.BATTERY_HEALTH_COLD ? "Cold" : "Unknown");
                    String plugged = "Unknown";
                    // Missing extras (-1) and unlisted plug values keep "Unknown"; only 0 means
                    // unplugged.
                    switch (batt.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            plugged = "AC";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            plugged = "USB";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            plugged = "Wireless";
                            break;
                        case 0:
                            plugged = "Unplugged";
                            break;
                    }
                    section9.add("Plugged", plugged);
                    section9.add("Technology", batt.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
                    int temp = batt.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                    // Temperature arrives in tenths of a degree, so 312 shows "31.2 °C"; zero or
                    // missing values skip the row.
                    if (temp > 0)
                        section9.add("Temperature", String.format(Locale.US, "%.1f °C", (double) temp / 10.0));
                    int voltage = batt.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                    // Voltage arrives in millivolts, so 4123 shows "4.123 V"; zero or missing
                    // values skip the row.
                    if (voltage > 0)
                        section9.add("Voltage", String.format(Locale.US, "%.3f V", (double) voltage / 1000.0));
                    BatteryManager bm = (BatteryManager) ctx3.getSystemService(Context.BATTERY_SERVICE);
                    if (bm != null) {
                        // The current is shown raw with a µA suffix; no scaling is applied.
                        section9.add("Current now", bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) + " µA");
                        // Read only on API 28 and later; the counter is in microampere-hours, so
                        // 3,000,000 becomes "3000 mAh" after integer division.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            long charge = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                            section9.add("Charge counter", (charge / 1000) + " mAh");
                        }
                    }
                }
                return section9;
            case 10:
                SectionContext owner10 = (SectionContext) this.owner;
                InfoSection section10 = new InfoSection("network", "Network & Wi-Fi", R.drawable.ic_network);
                Context ctx4 = owner10.context;
                ConnectivityManager cm2 = (ConnectivityManager) ctx4.getSystemService(Context.CONNECTIVITY_SERVICE);
                String type = "N/A";
                if (cm2 != null) {
                    Network active = cm2.getActiveNetwork();
                    if (active != null) {
                        android.net.NetworkCapabilities nc = cm2.getNetworkCapabilities(active);
                        // Transports are checked in this order, so a network reporting both Wi-Fi
                        // and VPN is labelled "Wi-Fi"; no active network or no capabilities both
                        // read "Disconnected".
                        if (nc == null) type = "Disconnected";
                        else if (nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI))
                            type = "Wi-Fi";
                        else if (nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR))
                            type = "Cellular";
                        else if (nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET))
                            type = "Ethernet";
                        else if (nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN))
                            type = "VPN";
                        else type = "Other";
                    } else type = "Disconnected";
                }
                section10.add("Connection type", type);
                WifiManager wm4 = (WifiManager) ctx4.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm4 != null) {
                    section10.add("Wi-Fi enabled", String.valueOf(wm4.isWifiEnabled()));
                    WifiInfo info = wm4.getConnectionInfo();
                    if (info != null) {
                        String ssid = info.getSSID();
                        // Removes every double quote, so a quoted name such as "home" shows as
                        // home; a null SSID is passed through as null.
                        section10.add("SSID", ssid != null ? ssid.replace("\"", "") : ssid);
                        section10.add("BSSID", info.getBSSID());
                        section10.add("Link speed", info.getLinkSpeed() + " Mbps");
                        section10.add("Signal (RSSI)", info.getRssi() + " dBm");
                        section10.add("Frequency", info.getFrequency() + " MHz");
                        int ip = info.getIpAddress();
                        // An address of 0 means no IPv4 address is assigned on Wi-Fi, so the row
                        // is skipped.
                        if (ip != 0)
                            section10.add("Wi-Fi IP", Formatter.formatIpAddress(ip));
                    }
                }
                // The boolean selects the address family, matching the row labels.
                section10.add("IPv4 address", NetworkUtils.ipAddress(false));
                section10.add("IPv6 address", NetworkUtils.ipAddress(true));
                return section10;
            default:
                // Reached for every index outside 0 to 10; this branch returns an Integer id
                // instead of a section.
                IdGenerator idGenerator = (IdGenerator) this.owner;
                WorkDatabase workDatabase = idGenerator.workDatabase;
                // The read and the write run under the database's lock, so two concurrent runs
                // never hand out the same id.
                synchronized (workDatabase) {
                    Long longValue = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                    // A missing stored value starts the sequence at 0, and the stored long is
                    // narrowed to int.
                    int intValue = longValue != null ? (int) longValue.longValue() : 0;
                    // The value saved for the next call is the one returned plus one, wrapping to
                    // 0 at the top. Stored 5 returns 5 and saves 6, while stored 2147483647
                    // returns that value and saves 0.
                    Preference preference = new Preference("next_alarm_manager_id", (long) (intValue != Integer.MAX_VALUE ? intValue + 1 : 0));
                    workDatabase.preferenceDao().insertPreference(preference);
                    return Integer.valueOf(intValue);
                }
        }
    }
}
