/*
 * Cancels a pending timeout: only a run that clears a non-null pending value removes the owner's
 * callbacks from the handler, so repeated runs do nothing.
 */
package util.executor;

public final class TimeoutCancelTask implements Runnable {
    public final TimeoutTask task;

    public TimeoutCancelTask(TimeoutTask timeoutTask) {
        this.task = timeoutTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.task.owner.pending.getAndSet(null) != null) {
            TimeoutTask timeoutTask = this.task;
            timeoutTask.handler.removeCallbacks(timeoutTask.owner);
        }
    }
}
