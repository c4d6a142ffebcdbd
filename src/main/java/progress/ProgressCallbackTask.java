/*
 * Runs the callback's onProgress with the value held in a shared IntRef.
 */
package progress;

import callback.PushDataCallback;

/** Reports a push's progress in percent. */
public final class ProgressCallbackTask implements Runnable {
    public final PushDataCallback callback;
    public final int type;
    public final kotlin.jvm.internal.Ref.IntRef percent;

    public ProgressCallbackTask(PushDataCallback callback, int type, kotlin.jvm.internal.Ref.IntRef percent) {
        this.callback = callback;
        this.type = type;
        this.percent = percent;
    }

    @Override
    public void run() {
        // element is read when run executes, so a task built earlier reports whatever the box
        // holds at run time.
        callback.onProgress(percent.element);
    }
}
