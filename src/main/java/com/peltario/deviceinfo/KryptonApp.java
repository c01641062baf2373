/*
 * Runs once at application start: it queues a task on the main thread, sends uncaught exceptions
 * to a crash reporter and schedules background work.
 */
package com.peltario.deviceinfo;

import tasks.DispatchRunnable;

import crash.CrashReporter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import work.BackgroundScheduler;

public class KryptonApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // post queues the runnable on the main looper, so it runs after onCreate returns rather
        // than inline.
        mainHandler.post(new DispatchRunnable(applicationContext, 3, mainHandler));
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(applicationContext, mainHandler));
        // Any failure here is logged and swallowed, so a scheduling problem cannot stop
        // application startup.
        try {
            BackgroundScheduler.schedule(this);
        } catch (Throwable throwable) {
            Log.e("NOVA_CRASH", "Failed to schedule background work", throwable);
        }
    }
}
