/*
 * Pushes a file to the device over one GATT characteristic in numbered frames, blocking the
 * calling thread until each frame is acknowledged. Each frame is written, then rewritten on every
 * poll until the connection's packetIndex equals its number. Start, progress, completion, cancel
 * and disconnect are reported by posting callback tasks to the connection's mainHandler, so the
 * callback runs on that handler's thread rather than the pushing one.
 */
package app.ble.task;

import android.util.Log;

import com.velraro.watch.ui.device.daldedor.detail.CyriTorCallback;

import java.io.File;

import callback.PushDataCallback;
import cancel.PushCancelledCallbackTask;
import disconnect.PushDisconnectedCallbackTask;
import app.coroutines.core.FileUtil;
import gatt.GattInfo;
import app.helpers.ArrayUtils;
import app.helpers.ArrayUtils;
import progress.ProgressCallbackTask;

// 任务：分包推送表盘文件到设备，每包等待设备确认序号
public final class DaldeDorPushTask implements Runnable {
    public final BleConnection device;
    public final String path;
    public final PushDataCallback callback;

    @Override
    public final void run() {
        try {
            BleConnection connection = this.device;
            String path = this.path;
            PushDataCallback blePushDataCallback = this.callback;
            // The push only goes ahead if daldeDorDone is true after enableDaldeDorPush returns;
            // otherwise run ends without posting any callback.
            connection.enableDaldeDorPush();
            String str = "yy";
            if (ArrayUtils.enabled) {
                Log.i(str, "pushDaldeDor-->start");
            }
            if (connection.daldeDorDone) {
                // packetIndex is the acknowledgement counter compared with each frame number
                // below; resetting it keeps a value left from an earlier push from matching frame
                // 1.
                connection.packetIndex = 0;
                // 每包头部：1字节命令 + 2字节总包数 + 2字节序号
                int frameSize = connection.mtu - 3 - 5;
                byte[] d = FileUtil.readBytes(new File(path));
                int size = d.length;
                // Ceiling division: mtu 247 gives frameSize 239, so a 1000-byte file makes total 5
                // with a last frame of 1000 - 4 * 239 = 44 bytes. An empty file gives total 0 and
                // only onStart is posted; mtu 8 makes frameSize 0 and the modulo throws
                // ArithmeticException.
                int total = size % frameSize == 0 ? size / frameSize : (size / frameSize) + 1;
                connection.mainHandler.post(blePushDataCallback::onStart);
                if (1 <= total) {
                    int lastPercent = -1;
                    int i = 1;
                    while (true) {
                        // A drop before a frame is built posts the disconnect task with argument
                        // 1; the wait loop below passes 2.
                        if (!connection.connected || connection.gatt == null) {
                            connection.mainHandler.post(new PushDisconnectedCallbackTask(blePushDataCallback, 1));
                            break;
                        }
                        if (connection.daldeDorError) {
                            connection.mainHandler.post(new PushCancelledCallbackTask(blePushDataCallback, 1));
                            break;
                        }
                        // Frame layout: command byte, 2-byte total, 2-byte 1-based frame number,
                        // then frameLen bytes copied from offset (i - 1) * frameSize of the file.
                        byte[] bArr = {24};
                        byte[] b = ArrayUtils.toBytes(2, total);
                        byte[] b2 = ArrayUtils.toBytes(2, i);
                        int frameLen = i == total ? size - (frameSize * (i - 1)) : frameSize;
                        byte[] data = new byte[b.length + 1 + b2.length + frameLen];
                        System.arraycopy(bArr, 0, data, 0, 1);
                        System.arraycopy(b, 0, data, 1, b.length);
                        System.arraycopy(b2, 0, data, b.length + 1, b2.length);
                        System.arraycopy(d, (i - 1) * frameSize, data, b.length + 1 + b2.length, frameLen);
                        kotlin.jvm.internal.Ref.IntRef percent = new kotlin.jvm.internal.Ref.IntRef();
                        // Percent is truncated and posted only when it changes: total 5 posts 20,
                        // 40, 60, 80, 100; with total 300, frames 1 and 2 both give 0, so only
                        // frame 1 posts.
                        percent.element = (int) (((i * 1.0d) / total) * 100);
                        if (percent.element != lastPercent) {
                            connection.mainHandler.post(new ProgressCallbackTask(blePushDataCallback, 5, percent));
                        }
                        lastPercent = percent.element;
                        String sb2 = "index=" + i + ",total=" + total;
                        if (ArrayUtils.enabled) {
                            Log.i(str, sb2);
                        }
                        connection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.TIME_SYNC_CHARACTERISTIC, data);
                        Thread.sleep(10L);
                        // This loop ends only when other code sets packetIndex to i, or on
                        // disconnect or daldeDorError; each pass waits writeIntervalMs and
                        // rewrites the same frame.
                        while (i != connection.packetIndex) {
                            if (!connection.connected || connection.gatt == null) {
                                connection.mainHandler.post(new PushDisconnectedCallbackTask(blePushDataCallback, 2));
                                break;
                            }
                            if (connection.daldeDorError) {
                                // An error seen while waiting is reported through onError as a
                                // device stop request, not through the cancel task used before
                                // writing.
                                connection.mainHandler.post(new StopSendingAckTask(blePushDataCallback));
                                break;
                            }
                            String sb6 = "index=" + i + ",writeDialIndex=" + connection.packetIndex;
                            if (ArrayUtils.enabled) {
                                Log.i(str, sb6);
                            }
                            Thread.sleep(connection.writeIntervalMs);
                            connection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.TIME_SYNC_CHARACTERISTIC, data);
                            Thread.sleep(10L);
                        }
                        Thread.sleep(connection.writeIntervalMs);
                        if (i == total) {
                            // complete once the watch took the last packet and did not refuse the dial
                            if (i == connection.packetIndex) {
                                // If the wait loop left on disconnect, packetIndex differs from i
                                // and nothing is posted here.
                                connection.mainHandler.post(connection.daldeDorError ? new PushCancelledCallbackTask(blePushDataCallback, 1) : new StopTask(blePushDataCallback, 0));
                            }
                            break;
                        }
                        i++;
                    }
                }
                if (ArrayUtils.enabled) {
                    Log.i(str, "pushDaldeDor-->end");
                }
            }
        } catch (Throwable th) {
            // Any exception, including an interrupt during a sleep, ends the push with no callback
            // posted.
            throw rethrow(th);
        }
    }

    public DaldeDorPushTask(BleConnection bleConnection, String str, CyriTorCallback cyriTorCallback) {
        this.device = bleConnection;
        this.path = str;
        this.callback = cyriTorCallback;
    }

    // 原样抛出受检异常（如 InterruptedException）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
