package crash;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Logs an uncaught exception, keeps it as the crash record for the next start and then hands it
 * to the handler that was the default before this one.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /** The crash record in the app's files dir; DispatchRunnable kind 3 reads it at the next start. */
    public static final String RECORD_FILE = "crash_record.txt";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(Context context, Handler mainHandler) {
        this.context = context;
        // Captures the default at construction. Install this right after creating it, so the chain
        // ends at the handler it replaced.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("NOVA_CRASH", "Uncaught exception in thread " + thread.getName(), throwable);
        // Overwrites any earlier record, so only the latest crash is kept. UTF-8 matches how
        // DispatchRunnable reads it.
        try (PrintWriter writer = new PrintWriter(new File(context.getFilesDir(), RECORD_FILE), "UTF-8")) {
            writer.println("Thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            // A failed write is only logged, so the crash still reaches the previous handler.
            Log.e("NOVA_CRASH", "Failed to write the crash record", e);
        }
        // With no previous handler, the exception stops here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
