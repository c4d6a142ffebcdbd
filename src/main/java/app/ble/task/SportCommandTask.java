/*
 * Sends a 7-byte command to the SEDENTARY_MEASUREMENT characteristic and rewrites it every
 * retryIntervalMs until sportCmdAck is set or the link drops; nothing is reported to a caller.
 */
package app.ble.task;

import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;
import app.helpers.ArrayUtils;

// 任务：发送运动指令（附带当前秒级时间戳），直到设备应答为止
public final class SportCommandTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final int enable;

    @Override
    public final void run() {
        try {
            BleConnection bleConnection2 = this.device;
            int type = this.type;
            int enable = this.enable;
            // Cleared before the first write so an acknowledgement from an earlier command cannot
            // end the loop at once.
            bleConnection2.sportCmdAck = false;
            String item2 = "setSportCmd-->start type=" + type + ",enable=" + enable;
            if (ArrayUtils.enabled) {
                Log.i("yy", item2);
            }
            // Seconds since the epoch, taken once, so every retry carries the same timestamp as
            // the first write.
            byte[] b = ArrayUtils.toBytes(4, System.currentTimeMillis() / 1000);
            // Layout: command byte, enable, type, then the four timestamp bytes; enable and type
            // keep only their low 8 bits.
            bleConnection2.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{26, (byte) enable, (byte) type, b[0], b[1], b[2], b[3]});
            Thread.sleep(bleConnection2.retryIntervalMs);
            while (!bleConnection2.sportCmdAck && bleConnection2.connected && bleConnection2.gatt != null) {
                bleConnection2.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{26, (byte) enable, (byte) type, b[0], b[1], b[2], b[3]});
                Thread.sleep(bleConnection2.retryIntervalMs);
            }
            String item3 = "setSportCmd-->end type=" + type + ",enable=" + enable;
            if (ArrayUtils.enabled) {
                Log.i("yy", item3);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Argument order is connection, type, enable, while the frame puts enable before type.
     */
    public SportCommandTask(BleConnection bleConnection, int type, int enable) {
        this.device = bleConnection;
        this.type = type;
        this.enable = enable;
    }

    // 原样抛出受检异常（如 InterruptedException）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
