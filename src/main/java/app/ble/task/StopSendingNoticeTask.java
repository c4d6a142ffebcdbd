/*
 * Calls onError on the stored push callback with the same fixed stop message as
 * StopSendingAckTask, so receivers cannot tell the two apart by text.
 */
package app.ble.task;

import callback.PushDataCallback;

// 任务：设备端要求停止发送数据时回调通知
public final class StopSendingNoticeTask implements Runnable {
    public final PushDataCallback callback;

    @Override
    public final void run() {
        PushDataCallback blePushDataCallback = this.callback;
        blePushDataCallback.onError("接收到设备端停止发送数据指令，停止发送数据");
    }

    public StopSendingNoticeTask(PushDataCallback pushDataCallback) {
        this.callback = pushDataCallback;
    }
}
