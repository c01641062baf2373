package app.sync;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the storage scan's progress. The scan posts its messages on mainHandler, so
 * progressMessage is only written on the main thread.
 */
public final class UriViewModel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * It has no synchronisation of its own, so read it on the main thread.
     */
    public String progressMessage;
}
