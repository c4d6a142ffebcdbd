/*
 * Wraps a runnable so each submission is a distinct object the executor can remove from its queue.
 */
package util.executor;

public final class SequentialTask implements Runnable {
    public final Runnable runnable;

    public SequentialTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.runnable.run();
    }
}
