package app.shared;

import callback.PushDataCallback;

/** Posted when the link is lost before a push could go on: reports the push failed. */
public final class ResultTask implements Runnable {
    public final PushDataCallback callback;
    public final int type;

    public ResultTask(PushDataCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        callback.onFailed();
    }
}
