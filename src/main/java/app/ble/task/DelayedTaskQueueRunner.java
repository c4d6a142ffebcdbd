/*
 * Runnable chosen by mode: mode 0 calls onError with an empty message on a PushDataCallback
 * target, and every other mode loops on a tf.f_2 target, under its lock picking the most overdue
 * due entry to remove and run, or waiting on its monitor, until nothing is left.
 */
package app.ble.task;

import callback.PushDataCallback;

public final class DelayedTaskQueueRunner implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedTaskQueueRunner(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    PushDataCallback blePushDataCallback = (PushDataCallback) this.target;
                    blePushDataCallback.onError("");
                    return;
                }
            default:
                {
                    tf.f_2 scheduler = (tf.f_2) this.target;
                    while (true) {
                        long now = System.nanoTime();
                        long delayNs2;
                        compute: {
                            tf.e_2 soon;
                            synchronized (scheduler) {
                                soon = null;
                                long soonestDelayNs = Long.MIN_VALUE;
                                int dueNow = 0;
                                int future = 0;
                                // Entries for which the method b returns a positive value are only
                                // counted as future; among the rest, the one with the largest now
                                // - q becomes the candidate.
                                for (tf.e_2 task : scheduler.d) {
                                    if (scheduler.b(task, now) > 0) {
                                        future++;
                                        continue;
                                    }
                                    dueNow++;
                                    long overdueNs = now - task.q;
                                    if (overdueNs > soonestDelayNs) {
                                        soon = task;
                                        soonestDelayNs = overdueNs;
                                    }
                                }
                                delayNs2 = scheduler.b;
                                // The candidate is run at once when its overdue time reaches the
                                // long field b or more than a_5 entries are due; otherwise the
                                // loop waits or stops.
                                if (soonestDelayNs < delayNs2 && dueNow <= scheduler.a_5) {
                                    if (dueNow > 0) {
                                        // Waits out the rest of the threshold: with field b at
                                        // 5,000,000,000 ns and the candidate 2,000,000,000 ns
                                        // overdue, the wait is 3,000,000,000 ns.
                                        delayNs2 -= soonestDelayNs;
                                        break compute;
                                    }
                                    // Only future entries remain, so the full field b is waited
                                    // before scanning again.
                                    if (future > 0) {
                                        break compute;
                                    }
                                    // With no entries at all, f is cleared while the lock is still
                                    // held and -1 makes run return.
                                    scheduler.f = false;
                                    delayNs2 = -1L;
                                    break compute;
                                }
                                scheduler.d.remove(soon);
                            }
                            // The chosen entry is removed inside the lock but run after leaving
                            // it, so the lock is not held while it runs; delay 0 then rescans at
                            // once.
                            rf.e_2.e(soon.e);
                            delayNs2 = 0L;
                        }
                        if (delayNs2 == -1L) {
                            return;
                        }
                        if (delayNs2 > 0L) {
                            // Object.wait takes millis plus 0 to 999,999 nanos, so 3,500,000,250
                            // ns is split into 3500 ms and 250 ns.
                            long delayMillis = delayNs2 / 1000000L;
                            long remainderNs = delayNs2 - 1000000L * delayMillis;
                            synchronized (scheduler) {
                                int nanos = (int) remainderNs;
                                try {
                                    scheduler.wait(delayMillis, nanos);
                                } catch (InterruptedException e) {
                                    // 被提前唤醒后重新检查
                                }
                            }
                        }
                    }
                }
        }
    }
}
