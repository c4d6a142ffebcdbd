/*
 * Two polling loops chosen by mode that call setSegmentStepsNotify(true) every pollIntervalMs
 * until a connection flag turns true or the link drops. Mode 0 stores the callback as
 * settingsCallback and waits on dialFlag; other modes store it as bodyListCallback and wait on
 * segmentDone. Nothing here sets either flag, so each loop depends on other code on the connection
 * to end it.
 */
package app.ble.task;

import android.util.Log;

import callback.BleCallback;
import app.helpers.ArrayUtils;

// mode 0: 监听运动模式指令
// 其他: 同步分段计步数据
public final class SportListenTask implements Runnable {
    public final int mode;
    public final BleConnection device;
    public final BleCallback callback;

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    {
                        BleConnection bleConnection = this.device;
                        BleCallback bleCallback = this.callback;
                        bleConnection.settingsCallback = bleCallback;
                        // Cleared before polling so a true left from an earlier listen would not
                        // end the loop after its first pass.
                        bleConnection.dialFlag = false;
                        String item = "yy";
                        if (ArrayUtils.enabled) {
                            Log.i(item, "listenSportCmd-->start");
                        }
                        // The do-while enables notification at least once even when the link is
                        // already down.
                        do {
                            bleConnection.setSegmentStepsNotify(true);
                            Thread.sleep(bleConnection.pollIntervalMs);
                        } while (!bleConnection.dialFlag && bleConnection.connected && bleConnection.gatt != null);
                        if (ArrayUtils.enabled) {
                            Log.i(item, "listenSportCmd-->end");
                        }
                        return;
                    }
                default:
                    {
                        BleConnection bleConnection2 = this.device;
                        BleCallback bleCallback2 = this.callback;
                        bleConnection2.segmentDone = false;
                        // CallbackNotifyTask mode 0 later hands the connection's bodyRecords to
                        // the callback stored here.
                        bleConnection2.bodyListCallback = bleCallback2;
                        String item2 = "yy";
                        if (ArrayUtils.enabled) {
                            Log.i(item2, "syncSegmentStepData start");
                        }
                        do {
                            bleConnection2.setSegmentStepsNotify(true);
                            long j = bleConnection2.pollIntervalMs;
                            Thread.sleep(j);
                        } while (!bleConnection2.segmentDone && bleConnection2.connected && bleConnection2.gatt != null);
                        if (ArrayUtils.enabled) {
                            Log.i(item2, "syncSegmentStepData end");
                        }
                        return;
                    }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Argument order is connection, callback, mode; mode 0 is the sport listen, any other value
     * the segment sync.
     */
    public SportListenTask(BleConnection bleConnection, BleCallback bleCallback, int i) {
        this.mode = i;
        this.device = bleConnection;
        this.callback = bleCallback;
    }

    // 原样抛出受检异常（如 InterruptedException）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
