/*
 * Loads sensors, cameras, packages, a battery broadcast, network state, memory, storage and
 * display modes into Robolectric shadows, then checks each numbered section's label=value rows.
 * rows() either loads a section by number through SectionLoader against a shared SectionContext or
 * takes a ready InfoSection. It checks that the icon resolves and joins the items as label=value;.
 * The second test shows that a missing service, a wrongly typed characteristic, a null result or
 * an exception each become rows.
 */
package deviceinfo.sections;

import static android.hardware.camera2.CameraCharacteristics.LENS_FACING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.hardware.*;
import android.hardware.camera2.*;
import android.net.*;
import android.net.wifi.*;
import android.os.Environment;
import android.util.Size;
import android.view.Display;
import com.peltario.deviceinfo.R;
import com.peltario.deviceinfo.model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    Application app = RuntimeEnvironment.getApplication();
    SectionContext sc = new SectionContext(app, 1);

    String rows(Object o) throws Exception {
        // An Integer is taken as a section number to load; anything else must already be an
        // InfoSection.
        InfoSection s = (InfoSection) (o instanceof Integer ? new SectionLoader((Integer) o, sc).call() : o);
        // Every section, including failed ones, must carry an icon id that resolves to a drawable.
        assertNotNull(app.getDrawable(s.getIconRes()));
        StringBuilder b = new StringBuilder();
        for (InfoItem i : s.getItems()) b.append(i.getLabel()).append('=').append(i.getValue()).append(';');
        return b.toString();
    }

    void has(String rows, String... parts) {
        for (String p : parts) assertTrue(rows, rows.contains(p));
    }

    void camera(String id, Object facing) {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(cc);
        // The raw Key cast lets any object be stored as the lens facing, which failuresBecomeRows
        // uses to store a String.
        s.set((CameraCharacteristics.Key) LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        shadowOf((CameraManager) app.getSystemService("camera")).addCamera(id, cc);
    }

    PackageInfo pkg(String name, int flags, boolean enabled) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = name;
        p.applicationInfo.flags = flags;
        p.applicationInfo.enabled = enabled;
        return p;
    }

    @Test
    public void sectionsFromShadowInput() throws Exception {
        // Both sensors are accelerometers that differ only by name. The Accel row shows null and
        // v0 for fields the shadow leaves unset.
        for (String n : new String[]{"Accel", "Gyro"}) {
            Sensor s = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            shadowOf(s).setName(n);
            shadowOf((SensorManager) app.getSystemService("sensor")).addSensor(s);
        }
        has(rows(1), "Total sensors=2;", "Accel=null  •  v0;", "Gyro=");
        camera("0", CameraCharacteristics.LENS_FACING_FRONT);
        camera("1", CameraCharacteristics.LENS_FACING_BACK);
        // 4000 × 3000 = 12,000,000 pixels, shown as 12.0 MP. Camera rows follow the ids in order,
        // and a camera with no flash entry reads false.
        has(rows(2), "Camera count=2;Camera 0=Front;  Resolution 0=4000x3000 (12.0 MP);  Flash 0=false;Camera 1=Back");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The total of 3 includes the app's own package: two user apps (the app and a.off) and one
        // system app (a.sys). a.off is the only disabled one.
        pm.installPackage(pkg("a.sys", ApplicationInfo.FLAG_SYSTEM, true));
        pm.installPackage(pkg("a.off", 0, false));
        has(rows(3), "Total apps=3;User apps=2;System apps=1;Enabled apps=2;Disabled apps=1");
        // Level 45 of scale 50 shows as 90 %. Temperature is in tenths of a degree, so 315 reads
        // 31.5 °C. Status 2 reads Charging and plugged 0 reads Unplugged.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45)
                .putExtra("scale", 50).putExtra("status", 2).putExtra("plugged", 0).putExtra("temperature", 315));
        has(rows(9), "Level=90 %;Status=Charging;", "Plugged=Unplugged;", "Temperature=31.5 °C;");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService("connectivity");
        // With both the cellular and Wi-Fi transports present, the type is Wi-Fi. The SSID is
        // shown without the quotes the platform puts around it.
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        WifiInfo wi = ShadowWifiInfo.newInstance();
        shadowOf(wi).setSSID("\"home\"");
        shadowOf((WifiManager) app.getSystemService("wifi")).setConnectionInfo(wi);
        has(rows(10), "Connection type=Wi-Fi;", "SSID=home;");
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 8L << 30;
        mi.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService("activity")).setMemoryInfo(mi);
        // The same 8 GiB and 3 GiB as in the metric cards; 5 of 8 is again rounded to 63 %.
        has(rows(7), "Total RAM=8.0 GB;Used RAM=5.0 GB;Available RAM=3.0 GB;Usage=63 %");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 25);
        // 400 KB over 100 blocks means 4096-byte blocks. The 25 available blocks give 100.0 KB
        // free and 300.0 KB used, which is 75 %.
        has(rows(8), "Internal total=400.0 KB;Internal used=300.0 KB;Internal free=100.0 KB;Internal usage=75 %");
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                new Display.Mode(1, 1920, 1080, 60f), new Display.Mode(2, 3840, 2160, 120f));
        // Each supported mode is listed in order as width x height @ rate, after the mode count.
        has(rows(5), "Supported modes=2;  Mode 1=1920x1080 @ 60 Hz;  Mode 2=3840x2160 @ 120 Hz;");
        // Sections 4 and 6 and the device section read values from the running environment, so
        // only a leading label is checked.
        has(rows(4), "Resolution=");
        has(rows(6), "CPU cores=");
        // DeviceSectionLoader returns its InfoSection directly, and rows() uses it as it is.
        has(rows(new DeviceSectionLoader(1).call()), "Brand=");
    }

    @Test
    public void failuresBecomeRows() throws Exception {
        shadowOf(app).removeSystemService("sensor");
        // With the sensor service removed, the section becomes a single Sensors=N/A row.
        assertEquals("Sensors=N/A;", rows(1));
        camera("0", "bad");
        // The String where LENS_FACING expects an Integer makes reading it throw
        // ClassCastException. The count row is kept, and the error is reported by the exception's
        // simple class name.
        assertEquals("Camera count=1;Camera error=ClassCastException;", rows(2));
        // collectSection turns a null result into Status=Unavailable, and a thrown exception into
        // the same row plus a Reason row holding the exception's class name.
        assertEquals("Status=Unavailable;", rows(SectionContext.collectSection("x", "X", R.drawable.ic_device, () -> null)));
        assertEquals("Status=Unavailable;Reason=IllegalStateException;", rows(SectionContext.collectSection("x", "X",
                R.drawable.ic_device, () -> {
                    throw new IllegalStateException();
                })));
    }
}
