/*
 * Runnable with two behaviours chosen by mode: mode 0 writes a 2-byte command to the
 * SEDENTARY_MEASUREMENT characteristic and rewrites it every retryIntervalMs until takePicAck is
 * set or the link drops, and any other mode passes the stored value to the connection's
 * stepCallback if set.
 */
package app.ble.task;

import android.util.Log;

import callback.BleCallback;
import gatt.GattInfo;
import app.helpers.ArrayUtils;

// mode 0: 设置蓝牙拍照开关，直到设备应答为止
// 其他: 回调整数结果
public final class TakePicEnableTask implements Runnable {
    public final int mode;
    public final BleConnection device;
    public final int value;

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    {
                        BleConnection bleConnection = this.device;
                        int i = this.value;
                        // Cleared before the first write so an earlier acknowledgement cannot end
                        // the retry loop at once.
                        bleConnection.takePicAck = false;
                        if (ArrayUtils.enabled) {
                            Log.i("yy", "setBleTakePicEnable start");
                        }
                        // The cast keeps only the low 8 bits of value, so 256 is sent as 0.
                        bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{17, (byte) i});
                        Thread.sleep(bleConnection.retryIntervalMs);
                        while (!bleConnection.takePicAck && bleConnection.connected && bleConnection.gatt != null) {
                            bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{17, (byte) i});
                            Thread.sleep(bleConnection.retryIntervalMs);
                        }
                        if (ArrayUtils.enabled) {
                            Log.i("yy", "setBleTakePicEnable end");
                        }
                        return;
                    }
                default:
                    {
                        BleConnection stopAckCheckTask = this.device;
                        int i2 = this.value;
                        // This path returns at once and never writes to the link.
                        BleCallback<Integer> bleCallback = stopAckCheckTask.stepCallback;
                        if (bleCallback != null) {
                            bleCallback.onResult(i2);
                        }
                        return;
                    }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Argument order is connection, value, mode: new TakePicEnableTask(conn, 5, 1) delivers 5 to
     * stepCallback.
     */
    public TakePicEnableTask(BleConnection bleConnection, int i, int i2) {
        this.mode = i2;
        this.device = bleConnection;
        this.value = i;
    }

    // 原样抛出受检异常（如 InterruptedException）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
