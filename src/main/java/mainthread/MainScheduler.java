/*
 * Lazily builds and caches one Executor that posts each runnable to a main-looper Handler, so the
 * work runs on the main thread.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** An executor that posts to the main looper. */
public final class MainScheduler {

    private static Executor executor;

    public static synchronized Executor get() {
        if (executor == null) {
            // Built on first call; synchronized on get keeps two callers from each building one.
            executor = new Handler(Looper.getMainLooper())::post;
        }
        return executor;
    }
}
