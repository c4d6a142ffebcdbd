package app.runnable;

import callback.PushDataCallback;

/** Posted when the watch asks to stop a dial-background push: reports the push failed. */
public final class ClickListener6 implements Runnable {
    public final PushDataCallback callback;
    public final int type;

    public ClickListener6(PushDataCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        callback.onError("接收到设备端停止发送数据指令，停止发送数据");
    }
}
