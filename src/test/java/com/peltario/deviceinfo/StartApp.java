package com.peltario.deviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: Robolectric creates KryptonApp from the manifest, the main
 * looper runs the start-up task, and the background device report is printed once it is written.
 * Not part of the test suite; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Not an assertion test: it only prints the report, so it passes whatever the report holds.
     */
    @Test
    public void start() throws Exception {
        // Runs the tasks the app posted to the main looper at start-up; the report worker is not
        // started before this.
        shadowOf(Looper.getMainLooper()).idle();
        File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "device_report.json");
        // The report's worker thread ends once the report is written.
        for (int i = 0; i < 600 && (!report.exists() || workerAlive()); i++) {
            Thread.sleep(100);
        }
        System.out.println(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
    }

    private static boolean workerAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Any live thread with this name prefix counts as the worker, so an unrelated thread
            // of that name also holds the wait open.
            if (thread.getName().startsWith("EmojiCompatInitializer")) {
                return true;
            }
        }
        return false;
    }
}
