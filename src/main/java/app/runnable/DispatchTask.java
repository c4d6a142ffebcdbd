package app.runnable;

import callback.PushDataCallback;

/** Posted once the watch took the last packet of a dial-background push: reports the push complete. */
public final class DispatchTask implements Runnable {
    public final PushDataCallback callback;
    public final int type;

    public DispatchTask(PushDataCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        callback.onComplete();
    }
}
