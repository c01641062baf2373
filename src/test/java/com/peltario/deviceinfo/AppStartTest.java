/*
 * Robolectric checks of KryptonApp start-up: the crash reporter is installed, the posted start-up
 * task reports a crash record, and the background report is written. A second test checks that a
 * failing scheduler is logged while start-up goes on.
 */
package com.peltario.deviceinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import crash.CrashReporter;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws InterruptedException {
        // Waits for the report threads, so their writes do not run into the next test.
        CrashAndReportTest.awaitReports();
    }

    @Test
    public void startInstallsReporterPostsStartTaskAndSchedulesReport() throws Exception {
        assertTrue(app instanceof KryptonApp);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // The start-up task is still queued, so it finds a record written now.
        Files.write(new File(app.getFilesDir(), "crash_record.txt").toPath(), "boom".getBytes());
        // Running the main looper executes the queued start-up task, which finds the record and
        // shows the toast.
        shadowOf(getMainLooper()).idle();
        assertEquals("The app stopped unexpectedly last time", ShadowToast.getTextOfLatestToast());
        CrashAndReportTest.awaitReports();
        assertTrue(new File(app.getFilesDir(), "device_report.json").isFile());
    }

    @Test
    public void schedulingFailureIsLoggedAndStartGoesOn() {
        // The second context lookup is the scheduler's.
        KryptonApp broken = new KryptonApp() {
            int lookups;

            @Override
            public Context getApplicationContext() {
                // The first lookup returns the real application, and every later one throws.
                if (++lookups > 1) {
                    throw new IllegalStateException("no context");
                }
                return app;
            }
        };
        broken.onCreate();
        // The first NOVA_CRASH entry is the scheduling failure, with its exception attached.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("NOVA_CRASH").get(0);
        assertEquals("Failed to schedule background work", item.msg);
        assertTrue(item.throwable instanceof IllegalStateException);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // The start-up task is still queued, so onCreate went on past the failure.
        assertFalse(shadowOf(getMainLooper()).isIdle());
    }
}
