/*
 * Tests the metric cards built from system services and the stored next_alarm_manager_id counter.
 * The first test sets RAM, data-partition and battery values, then reads the cards in the order
 * RAM, storage, battery, CPU. The other two run SectionLoader with an IdGenerator over
 * WorkDatabase. They check that the counter survives a reopen, wraps at Integer.MAX_VALUE and
 * hands out distinct ids when a second run interleaves.
 */
package deviceinfo.sections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.BatteryManager;
import android.os.Environment;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.PreferenceDao;
import com.peltario.deviceinfo.R;
import com.peltario.deviceinfo.model.MetricCard;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import util.Preference;
import work.IdGenerator;

@RunWith(RobolectricTestRunner.class)
public class MetricCardsTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cardsFromServices() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 8 GiB total and 3 GiB available give 5.0 / 8.0 GB used. 5/8 is 62.5 %, which the card
        // shows as 63.
        mi.totalMem = 8L << 30;
        mi.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService("activity")).setMemoryInfo(mi);
        // 100 blocks in total, 20 free and 25 available. The storage card's 75 equals (100 − 25) /
        // 100, so available blocks count, not free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 25);
        BatteryManager bm = (BatteryManager) app.getSystemService("batterymanager");
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 70);
        SectionContext sc = new SectionContext(app, 1);
        List<MetricCard> cards = sc.collectMetricCards();
        MetricCard ram = cards.get(0);
        assertEquals("RAM 5.0 / 8.0 GB 63", ram.getTitle() + " " + ram.getValueText() + " " + ram.getPercent());
        assertEquals(R.drawable.ic_progress_blue, ram.getGradientRes());
        assertEquals(R.drawable.ic_memory, ram.getIconRes());
        assertEquals(75, cards.get(1).getPercent());
        assertEquals("70 %", cards.get(2).getValueText());
        assertEquals(R.drawable.ic_cpu, cards.get(3).getIconRes());
        // A negative capacity reads as 0 %, and a failing metric as 0 of 0.
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, -1);
        assertEquals("0 %", sc.collectMetricCards().get(2).getValueText());
        // collectMetric catches even an Error thrown by its supplier and returns a result whose
        // total is 0.
        assertEquals(0, SectionContext.collectMetric(() -> {
            throw new Error();
        }).total);
    }

    @Test
    public void alarmIdsPersistAndWrap() {
        // On a fresh database the ids start at 0 and go up by one per call.
        SectionLoader ids = new SectionLoader(11, new IdGenerator(new WorkDatabase(app)));
        assertEquals(0, ids.call());
        assertEquals(1, ids.call());
        assertEquals(2, ids.call());
        // A new WorkDatabase on the same app continues at 3, so the counter lives in the stored
        // preference, not in the loader.
        WorkDatabase reopened = new WorkDatabase(app);
        assertEquals(3, new SectionLoader(11, new IdGenerator(reopened)).call());
        // With Integer.MAX_VALUE stored, the next call returns it and the one after returns 0
        // instead of a negative id.
        reopened.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, ids.call());
        assertEquals(0, ids.call());
    }

    @Test
    public void concurrentAlarmIdsDiffer() throws Exception {
        Object[] other = new Object[2];
        // This subclass counts preferenceDao() calls. On the second call it starts another loader
        // on its own thread and waits up to 500 ms for it, so that run falls between the outer
        // call's read and write.
        WorkDatabase db = new WorkDatabase(app) {
            int calls;

            @Override
            public PreferenceDao preferenceDao() {
                if (++calls == 2) {
                    // A second run starts between the first run's read and its write.
                    Thread t = new Thread(() -> other[1] = new SectionLoader(11, new IdGenerator(this)).call());
                    other[0] = t;
                    t.start();
                    try {
                        t.join(500);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return super.preferenceDao();
            }
        };
        // The outer call gets 0 and the inner one gets 1, so the interleaved runs do not hand out
        // the same id. The join ensures the inner result is set before it is read.
        assertEquals(0, new SectionLoader(11, new IdGenerator(db)).call());
        ((Thread) other[0]).join();
        assertEquals(1, other[1]);
    }
}
