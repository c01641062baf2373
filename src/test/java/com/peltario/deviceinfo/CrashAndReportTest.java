/*
 * Robolectric tests of crash handling and the background device report. CrashReporter writes the
 * record and hands the crash on, and DispatchRunnable kind 3 reports that record only once.
 * BackgroundScheduler writes the sections in order, marks a failing collector and logs a failed
 * write. ExecuteTask also runs on the test thread, to show that the executor is shut down when the
 * processor throws.
 */
package com.peltario.deviceinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.provider.Settings;

import app.network2.ExecuteTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import crash.CrashReporter;
import deviceinfo.sections.SectionContext;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import tasks.DispatchRunnable;
import work.BackgroundScheduler;

@RunWith(RobolectricTestRunner.class)
public class CrashAndReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File record = new File(app.getFilesDir(), "crash_record.txt");

    /** Waits for the report threads; a shut-down executor lets its thread end at once. */
    static void awaitReports() throws InterruptedException {
        // Every live thread is checked, and each one with that name is joined for at most ten
        // seconds. A thread still alive after that fails the test instead of hanging it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("EmojiCompatInitializer")) {
                t.join(10000);
                assertFalse(t.isAlive());
            }
        }
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @After
    public void tearDown() throws InterruptedException {
        awaitReports();
    }

    @Test
    public void crashIsLoggedRecordedAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The collecting handler must be the default before CrashReporter is built, because its
        // constructor captures the current default as the handler to hand crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // No main handler is passed, and the constructor does not keep one.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(app, null));
        RuntimeException boom = new IllegalStateException("boom");
        Thread worker = new Thread(() -> { throw boom; }, "worker-7");
        worker.start();
        // The uncaught handler runs on the dying thread before that thread ends, so after join the
        // record is written and handedOn is filled.
        worker.join();
        // Restores the previously installed handler for the following tests.
        Thread.setDefaultUncaughtExceptionHandler(installed);
        assertEquals(Arrays.asList(boom), handedOn);
        assertSame(boom, ShadowLog.getLogsForTag("NOVA_CRASH").get(0).throwable);
        String text = read(record);
        // The record holds the thread name, the exception line and stack frames from this test
        // class.
        assertTrue(text, text.contains("worker-7") && text.contains("IllegalStateException: boom")
                && text.contains("at " + getClass().getName()));
    }

    @Test
    public void nextStartReportsTheRecordOnce() throws Exception {
        Files.write(record.toPath(), "Thread: main\nboom".getBytes());
        new DispatchRunnable(app, 3, null).run();
        assertEquals("The app stopped unexpectedly last time", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("NOVA_CRASH").get(0).msg.contains("boom"));
        assertFalse(record.exists());
        // With the record deleted, the second run returns early, so the toast and log counts stay
        // at one.
        new DispatchRunnable(app, 3, null).run();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, ShadowLog.getLogsForTag("NOVA_CRASH").size());
    }

    @Test
    public void reportHasSectionsInOrderAndMarksFailures() throws Exception {
        awaitReports();
        // A known ANDROID_ID makes device_id checkable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Only the Battery collector registers a receiver.
        BackgroundScheduler.schedule(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returning itself keeps the throwing registerReceiver in effect for code that
                // asks for the application context.
                return this;
            }

            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                throw new SecurityException();
            }
        });
        awaitReports();
        File file = new File(app.getFilesDir(), "device_report.json");
        JsonObject json = JsonParser.parseString(read(file)).getAsJsonObject();
        assertEquals("a1b2", json.get("device_id").getAsString());
        assertEquals("1.0", json.get("app_version").getAsString());
        assertTrue(json.get("captured_at").getAsLong() > 0);
        assertFalse(json.get("is_tv").getAsBoolean());
        JsonObject details = json.getAsJsonObject("details");
        // The details keys follow the section order built in ExecuteTask.
        assertEquals(Arrays.asList("Device", "System", "CPU & GPU", "Memory", "Storage", "Battery",
                "Network & Wi-Fi", "Sensors", "Camera", "Installed Apps", "Android TV"),
                new ArrayList<>(details.keySet()));
        // The failing collector yields a status entry naming the exception, instead of breaking
        // the report.
        assertEquals("{\"Status\":\"Unavailable\",\"Reason\":\"SecurityException\"}",
                details.get("Battery").toString());

        // A failing write is logged, and a failing processor still shuts the executor down.
        assertTrue(file.delete() && file.mkdir());
        // With a directory at the report path, opening the output stream in writeReport fails.
        BackgroundScheduler.schedule(app);
        awaitReports();
        assertEquals(1, ShadowLog.getLogsForTag("DeviceReport").size());
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        try {
            // run executes on this thread, so the processor's exception reaches the test after the
            // finally block has shut the executor down.
            new ExecuteTask(new SectionContext(app, 1), s -> { throw new IllegalStateException(); }, executor, 3).run();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(executor.isShutdown());
        }
    }
}
