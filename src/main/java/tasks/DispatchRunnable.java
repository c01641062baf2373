package tasks;

import app.sync.UriViewModel;

import crash.CrashReporter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs one of several main-thread tasks chosen by kind. Kind 3 reports the crash record that the
 * previous run left, kind 15 stores a scan progress message in the view model.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String message;

    /** The handler is the one this task is posted on; kind 3 already runs on its thread. */
    public DispatchRunnable(Context context, int kind, Handler handler) {
        this.kind = kind;
        this.owner = context;
        this.message = null;
    }

    public DispatchRunnable(UriViewModel viewModel, int kind, String message) {
        this.kind = kind;
        this.owner = viewModel;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kind must match the constructor used: 3 needs the Context owner, 15 the UriViewModel
        // one. Other kinds do nothing.
        switch (kind) {
            case 3:
                Context context = (Context) owner;
                File record = new File(context.getFilesDir(), CrashReporter.RECORD_FILE);
                // No record, so there is no log and no toast.
                if (!record.exists()) {
                    return;
                }
                try {
                    // Reads the whole record as UTF-8, matching CrashReporter's writer.
                    Log.e("NOVA_CRASH", "Previous run crashed:\n"
                            + new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Log.e("NOVA_CRASH", "Failed to read the crash record", e);
                }
                // Shown even when reading failed, because the record exists.
                Toast.makeText(context, "The app stopped unexpectedly last time", Toast.LENGTH_SHORT).show();
                // Deleted after reporting so one crash is reported only once; the next start finds
                // nothing.
                record.delete();
                return;
            case 15:
                ((UriViewModel) owner).progressMessage = message;
                return;
        }
    }
}
