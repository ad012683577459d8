/*
 * Hands out one shared instance whatever index is asked for; post runs each runnable on the
 * IoScheduler pool.
 */
package tasks;

import worker.IoScheduler;

/** Posts runnables to the background executor. */
public final class TaskQueue {

    private static final TaskQueue queue = new TaskQueue();

    public static TaskQueue get(int index) {
        return queue;
    }

    public void post(Runnable runnable) {
        IoScheduler.instance.execute(runnable);
    }
}
