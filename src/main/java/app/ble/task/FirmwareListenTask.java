/*
 * Two blocking loops chosen by mode, each polling a connection flag that nothing here sets. Mode 0
 * stores the callback as firmwareCallback and calls setSegmentStepsNotify every pollIntervalMs
 * until servicesReady turns true or the link drops; other modes store it as sleepCallback and
 * write an empty value to the DFU OTA characteristic every retryIntervalMs until notifyBusy turns
 * true or the link drops.
 */
package app.ble.task;

import android.util.Log;

import callback.BleCallback;
import gatt.GattInfo;
import app.helpers.ArrayUtils;

// mode 0: 监听固件日志
// 其他: 切换到引导模式，直到设备应答为止
public final class FirmwareListenTask implements Runnable {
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
                        bleConnection.firmwareCallback = bleCallback;
                        // Cleared before polling so a true left from an earlier call would not end
                        // the loop after its first pass.
                        bleConnection.servicesReady = false;
                        String item = "yy";
                        if (ArrayUtils.enabled) {
                            Log.i(item, "listenFirmwareLog start");
                        }
                        // 有回调时打开通知，否则关闭
                        do {
                            // The do-while makes at least one call even if the link is already
                            // down.
                            bleConnection.setSegmentStepsNotify(bleCallback != null);
                            Thread.sleep(bleConnection.pollIntervalMs);
                        } while (!bleConnection.servicesReady && bleConnection.connected && bleConnection.gatt != null);
                        if (ArrayUtils.enabled) {
                            Log.i(item, "listenFirmwareLog end");
                        }
                        return;
                    }
                default:
                    {
                        BleConnection bleConnection2 = this.device;
                        BleCallback bleCallback2 = this.callback;
                        // Cleared first; the loop below stops on the first read that finds it
                        // true.
                        bleConnection2.notifyBusy = false;
                        bleConnection2.sleepCallback = bleCallback2;
                        bleConnection2.writeCharacteristic(GattInfo.DFU_SERVICE_UUID, GattInfo.DFU_OTA_CHARACTERISTIC, new byte[0]);
                        Thread.sleep(bleConnection2.retryIntervalMs);
                        boolean success;
                        while (true) {
                            // Read once per pass, so the value logged at the end is the one that
                            // ended the loop: true after an acknowledgement, false after a
                            // disconnect.
                            success = bleConnection2.notifyBusy;
                            if (success || !bleConnection2.connected || bleConnection2.gatt == null) {
                                break;
                            }
                            String item2 = "switchToBoot-->switchToBootSuccess=" + success;
                            if (ArrayUtils.enabled) {
                                Log.i("yy", item2);
                            }
                            bleConnection2.writeCharacteristic(GattInfo.DFU_SERVICE_UUID, GattInfo.DFU_OTA_CHARACTERISTIC, new byte[0]);
                            Thread.sleep(bleConnection2.retryIntervalMs);
                        }
                        String item22 = "switchToBoot end-->switchToBootSuccess=" + success;
                        if (ArrayUtils.enabled) {
                            Log.i("yy", item22);
                        }
                        return;
                    }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Argument order is connection, callback, mode, unlike the (int, connection) order of the
     * notify tasks in this package.
     */
    public FirmwareListenTask(BleConnection bleConnection, BleCallback bleCallback, int i) {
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
