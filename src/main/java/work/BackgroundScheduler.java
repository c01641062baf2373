/*
 * schedule starts a SectionContext load and passes it a callback. When the load hands over its
 * sections, writeReport adds the device id, app version, capture time and TV flag, then overwrites
 * the JSON file.
 */
package work;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;
import com.peltario.deviceinfo.model.DeviceReport;
import com.peltario.deviceinfo.model.InfoSection;

import deviceinfo.sections.SectionContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Collects the device report in the background and saves it as device_report.json in the app's
 * files dir.
 */
public final class BackgroundScheduler {

    public static void schedule(Context context) {
        SectionContext sectionContext = new SectionContext(context, 1);
        // The report is written with the SectionContext's context field, not with the context
        // passed to schedule.
        sectionContext.execute(sections -> writeReport(sectionContext.context, sections));
    }

    private static void writeReport(Context context, List<InfoSection> sections) {
        PackageManager packageManager = context.getPackageManager();
        String appVersion;
        try {
            appVersion = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version null rather than failing the report.
            appVersion = null;
        }
        // The TV flag is whether the leanback feature is present, and the capture time is
        // wall-clock milliseconds.
        DeviceReport report = new DeviceReport(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                appVersion,
                System.currentTimeMillis(),
                packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK));
        report.addSections(sections);
        File file = new File(context.getFilesDir(), "device_report.json");
        // FileOutputStream replaces the previous report. If the path cannot be opened, for
        // instance because it is a directory, the IOException is only logged.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(new Gson().toJson(report));
        } catch (IOException e) {
            Log.e("DeviceReport", "Failed to write " + file, e);
        }
    }
}
