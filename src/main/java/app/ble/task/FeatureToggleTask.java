/*
 * Sends one configuration command to the SEDENTARY_MEASUREMENT characteristic and rewrites it
 * every retryIntervalMs until the connection's acknowledgement flag for that command is set or the
 * link drops. Mode 0 clears autoHeartAck and sends command byte 6 with the value as 2 bytes; any
 * other mode clears ecgTestAck and sends command byte 18 with the value as one byte. run returns
 * the same way in every case and reports nothing.
 */
package app.ble.task;

import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;
import app.helpers.ArrayUtils;

// 任务：发送功能配置命令，直到设备应答为止
//   mode 0: 自动心率检测
//   其他: ECG测试开关
public final class FeatureToggleTask implements Runnable {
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
                        // Cleared before the first write so a true left from an earlier command
                        // cannot end the retry loop before this one is acknowledged.
                        bleConnection.autoHeartAck = false;
                        byte[] bArr = {6};
                        // The value goes as 2 bytes from ArrayUtils.toBytes after the command
                        // byte, giving a 3-byte frame.
                        byte[] b = ArrayUtils.toBytes(2, i);
                        byte[] bArr2 = new byte[b.length + 1];
                        System.arraycopy(bArr, 0, bArr2, 0, 1);
                        System.arraycopy(b, 0, bArr2, 1, b.length);
                        if (ArrayUtils.enabled) {
                            Log.i("yy", "setAutoHeart start");
                        }
                        // The first write is unconditional, so one write is attempted even if the
                        // link is already down.
                        bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, bArr2);
                        Thread.sleep(bleConnection.retryIntervalMs);
                        while (!bleConnection.autoHeartAck && bleConnection.connected && bleConnection.gatt != null) {
                            bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, bArr2);
                            Thread.sleep(bleConnection.retryIntervalMs);
                        }
                        if (ArrayUtils.enabled) {
                            Log.i("yy", "setAutoHeart end");
                        }
                        return;
                    }
                default:
                    {
                        BleConnection bleConnection2 = this.device;
                        int i2 = this.value;
                        bleConnection2.ecgTestAck = false;
                        if (ArrayUtils.enabled) {
                            Log.i("yy", "setEcgTestEnable start");
                        }
                        // The cast keeps only the low 8 bits of value, so 300 is sent as 44.
                        bleConnection2.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{18, (byte) i2});
                        Thread.sleep(bleConnection2.retryIntervalMs);
                        while (!bleConnection2.ecgTestAck && bleConnection2.connected && bleConnection2.gatt != null) {
                            bleConnection2.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{18, (byte) i2});
                            Thread.sleep(bleConnection2.retryIntervalMs);
                        }
                        if (ArrayUtils.enabled) {
                            Log.i("yy", "setEcgTestEnable end");
                        }
                        return;
                    }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Argument order is device, value, mode: new FeatureToggleTask(conn, 1, 0) sends value 1 with
     * the mode 0 command.
     */
    public FeatureToggleTask(BleConnection device, int i, int i2) {
        this.mode = i2;
        this.device = device;
        this.value = i;
    }

    // 原样抛出受检异常（如 InterruptedException）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
