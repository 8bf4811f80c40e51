/*
 * Runs one tick of the owner's repeating task. While the owner is running, it runs the task and
 * schedules a fresh copy, stored as pendingTask so cancelPending can remove it.
 */
package app.speech;

public class DebounceRunnable implements Runnable {

    public final DebounceHandler owner;
    public final Runnable task;

    @Override
    public void run() {
        if (owner.running.get()) {
            task.run();
            // Checked again because the task itself may have called cancelPending.
            if (owner.running.get()) {
                owner.postDelayed(owner.pendingTask = new DebounceRunnable(owner, task), owner.delayMillis);
            }
        }
        else {
            // The owner stopped before this tick ran, so the stale pending reference is dropped.
            owner.pendingTask = null;
        }
    }

    public DebounceRunnable(DebounceHandler owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }
}
