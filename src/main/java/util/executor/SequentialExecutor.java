/*
 * Runs submitted tasks one at a time, in submission order, on top of any delegate executor. Tasks
 * wait in a queue whose monitor guards all shared fields. One QueueWorker, handed to the delegate,
 * drains that queue until it is empty. The state and runCount fields let execute resubmit the
 * worker only when none is pending, and tell whether a submitted worker has already started.
 */
package util.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import android.util.Log;

public final class SequentialExecutor implements Executor {
    public final Executor delegate;
    public final QueueWorker worker = new QueueWorker();
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    // 1 = idle, 2 = handing the worker to the delegate, 3 = worker queued on the delegate, 4 = worker running
    public int state = 1;
    // Incremented each time the worker starts draining the queue
    public long runCount = 0L;

    public SequentialExecutor(Executor executor) {
        if (executor == null) {
            throw new NullPointerException();
        }
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Forces a NullPointerException for a null runnable before any state changes.
        runnable.getClass();
        long runCountAtSubmit;
        SequentialTask task;
        synchronized (this.queue) {
            // A worker is queued or running and will poll this task, so no new submission is
            // needed.
            if (this.state == 4 || this.state == 3) {
                this.queue.add(runnable);
                return;
            }
            runCountAtSubmit = this.runCount;
            // Wrapping gives a distinct object, so a failed submission can remove exactly this
            // entry.
            task = new SequentialTask(runnable);
            this.queue.add(task);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                // Removal succeeds only if no worker took the task yet; a rejection is swallowed
                // when the task was already taken and will run.
                boolean removed = (this.state == 1 || this.state == 2) && this.queue.removeLastOccurrence(task);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        if (this.state != 2) {
            return;
        }
        synchronized (this.queue) {
            // If runCount moved, the worker already started and may have drained the queue and set
            // idle, which must not become queued.
            if (this.runCount == runCountAtSubmit && this.state == 2) {
                this.state = 3;
            }
        }
    }

    public final class QueueWorker implements Runnable {

        public final void workOnQueue() {
            boolean hasSetRunning = false;
            boolean interrupted = false;
            try {
                while (true) {
                    Runnable task;
                    synchronized (SequentialExecutor.this.queue) {
                        if (!hasSetRunning) {
                            // Another worker is already draining, so this extra submission exits
                            // at once.
                            if (SequentialExecutor.this.state == 4) {
                                return;
                            }
                            SequentialExecutor.this.runCount += 1L;
                            SequentialExecutor.this.state = 4;
                            hasSetRunning = true;
                        }
                        task = SequentialExecutor.this.queue.poll();
                        if (task == null) {
                            SequentialExecutor.this.state = 1;
                            return;
                        }
                    }
                    // Clearing the interrupt flag keeps one task's interrupt from reaching the
                    // next; it is restored when draining ends.
                    interrupted |= Thread.interrupted();
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        Log.e("SequentialExecutor", "Exception while executing runnable " + task, e);
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                workOnQueue();
            } catch (Error e) {
                synchronized (SequentialExecutor.this.queue) {
                    // Resetting to idle lets the next execute submit a fresh worker.
                    SequentialExecutor.this.state = 1;
                }
                throw e;
            }
        }
    }
}
