/*
 * Marks resultDelivered and batteryDone true, then delivers the stored int to heartRateCallback if
 * one is set.
 */
package app.ble.task;

import callback.BleCallback;

// 任务：回调结果后清除回调
public final class ResultDeliverTask implements Runnable {
    public final BleConnection device;
    public final int value;

    @Override
    public final void run() {
        BleConnection bleConnection = this.device;
        int value = this.value;
        bleConnection.resultDelivered = true;
        bleConnection.batteryDone = true;
        BleCallback<Integer> cb = bleConnection.heartRateCallback;
        if (cb != null) {
            cb.onResult(value);
        }
        // Cleared even when already null, so a second run delivers nothing until a new callback is
        // registered.
        bleConnection.heartRateCallback = null;
    }

    public ResultDeliverTask(int i, BleConnection bleConnection) {
        this.device = bleConnection;
        this.value = i;
    }
}
