/*
 * Runs a task on the main thread after delayMillis and, through DebounceRunnable, repeats it at
 * that interval until cancelPending clears the running flag. Posting a new task first stops the
 * previous chain, so one task repeats at a time.
 */
package app.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DebounceHandler extends Handler {
    public AtomicBoolean running = new AtomicBoolean(false);
    public Runnable pendingTask;
    public long delayMillis;

    public DebounceHandler() {
        // Defaults to a 100 ms interval.
        this(100);
    }

    public DebounceHandler(long delayMillis) {
        super(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    public void cancelPending() {
        running.set(false);
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    public void postDebounced(Runnable runnable) {
        if (running.get()) {
            // Removes the previous chain's pending runnable before a new one is posted.
            cancelPending();
        }
        running.set(true);
        postDelayed(pendingTask = new DebounceRunnable(this, runnable), delayMillis);
    }
}
