/*
 * Runnable with two modes. Mode 0 adds a capture callback and the executor it runs on to the
 * camera's callback registry. Any other mode streams a file to a BLE device in numbered packets on
 * the calling thread. It enables the push, splits the file by MTU, and writes each packet,
 * resending it until the device's reported lastPacketIndex matches. Start, progress, failure and
 * completion tasks for the callback are posted to mainHandler. Exceptions leave run unwrapped,
 * including InterruptedException from the sleeps.
 */
package app.runnable;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Executor;

import androidx.camera.core.impl.CameraCaptureCallback;

import callback.PushDataCallback;
import gatt.GattInfo;
import app.ble.task.BleConnection;
import app.ble.task.DelayedTaskQueueRunner;
import app.ble.task.StopSendingNoticeTask;
import app.ble.task.StopTask;
import util.ByteUtils;
import app.coroutines.core.FileUtil;
import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import app.shared.ResultTask;

public final class CyriTorTask implements Runnable {
    public final int mode;

    public final Object owner;
    public final Object extra;
    public final Object callback;

    /**
     * The first constructor argument becomes extra and the second becomes callback. For mode 0,
     * pass the executor and then the capture callback; for the push, pass the file path and then
     * the PushDataCallback.
     */
    public CyriTorTask(Object owner, Object first, Object second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = first;
        this.callback = second;
    }

    @Override
    public void run() {
        try {
            switch (this.mode) {
                case 0:
                    CameraController.CallbackRegistry observerHandlerPair = ((CameraController) this.owner).callbackRegistry;
                    CameraCaptureCallback captureCallback = (CameraCaptureCallback) this.callback;
                    Executor executor = (Executor) this.extra;

                    // The list and the map are updated together, so every registered callback has
                    // an executor entry keyed by the same object.
                    observerHandlerPair.callbacks.add(captureCallback);
                    observerHandlerPair.executors.put(captureCallback, executor);
                    break;

                default:
                    BleConnection bleConnection = (BleConnection) this.owner;
                    String path = (String) this.extra;
                    PushDataCallback blePushDataCallback = (PushDataCallback) this.callback;

                    Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                    Intrinsics.checkNotNullParameter(path, "$path");
                    Intrinsics.checkNotNullParameter(blePushDataCallback, "$blePushDataCallback");

                    // The push continues only if daldeDorDone is true after this call. Otherwise
                    // nothing is sent and no callback is posted.
                    bleConnection.enableDaldeDorPush();
                    String message = "pushCustomDialBg-->pushDaldeDorNotifySuccess=" + bleConnection.daldeDorDone;
                    Intrinsics.checkNotNullParameter(message, "msg");
                    if (ArrayUtils.enabled) {
                        Log.i("yy", message);
                    }
                    if (bleConnection.daldeDorDone) {
                        int mtu = bleConnection.mtu;

                        byte[] header;
                        byte[] countBytes;
                        byte[] indexBytes;
                        int payloadLength;
                        // payload bytes per packet
                        int chunkSize = (mtu - 3) - 5;
                        byte[] bytes = FileUtil.readBytes(new File(path));
                        int totalLength = bytes.length;
                        // This is ceiling division: a 40-byte file with chunkSize 15 gives 40/15 =
                        // 2, plus 1 for the remainder, so 3 packets. An empty file gives 0
                        // packets, so only onStart is posted and nothing is written.
                        int packetCount = (totalLength % chunkSize != 0 ? 1 : 0) + (totalLength / chunkSize);
                        // onStart is posted before any connection check, so it goes out even if
                        // the first packet finds the link down.
                        bleConnection.mainHandler.post(blePushDataCallback::onStart);
                        int lastProgress = -1;
                        if (1 <= packetCount) {
                            int index = 1;
                            while (true) {
                                int progressValue = lastProgress;

                                // Before every packet, a lost link posts ResultTask(callback, 1)
                                // and ends the task, and a set daldeDorError posts
                                // StopSendingNoticeTask and ends the task.
                                if (bleConnection.connected && bleConnection.gatt != null) {
                                    if (!bleConnection.daldeDorError) {
                                        header = new byte[]{(byte) 26};
                                        // Packet layout: marker byte 26, then the total count and
                                        // the 1-based index, each encoded by ByteUtils.toBytes
                                        // with width 2, then the payload.
                                        countBytes = ByteUtils.toBytes(2, packetCount);
                                        indexBytes = ByteUtils.toBytes(2, index);
                                        if (index == packetCount) {
                                            // Only the last packet can be short: with 40 bytes and
                                            // chunkSize 15, packet 3 carries 40 - 2*15 = 10 bytes
                                            // starting at offset 30.
                                            payloadLength = bytes.length - ((index - 1) * chunkSize);
                                        } else {
                                            payloadLength = chunkSize;
                                        }
                                        byte[] packet = new byte[countBytes.length + 1 + indexBytes.length + payloadLength];
                                        System.arraycopy(header, 0, packet, 0, 1);
                                        System.arraycopy(countBytes, 0, packet, 1, countBytes.length);
                                        System.arraycopy(indexBytes, 0, packet, countBytes.length + 1, indexBytes.length);
                                        System.arraycopy(bytes, (index - 1) * chunkSize, packet, countBytes.length + 1 + indexBytes.length, payloadLength);
                                        IntRef progress = new IntRef();
                                        // The percentage truncates, so 3 packets give 33, 66 and
                                        // 100. A fresh IntRef is used for each packet, so a value
                                        // already queued on mainHandler is not changed by later
                                        // packets. A value equal to the previous one is not posted
                                        // again.
                                        progress.element = (int) ((double) index / packetCount * 100);
                                        if (progress.element != progressValue) {
                                            bleConnection.mainHandler.post(new BleCommandTask(blePushDataCallback, 2, progress));
                                        }

                                        progressValue = progress.element;
                                        String message2 = "index=" + index + ",total=" + packetCount;
                                        Intrinsics.checkNotNullParameter(message2, "msg");
                                        if (ArrayUtils.enabled) {
                                            Log.i("yy", message2);
                                        }
                                        bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.TIME_SYNC_CHARACTERISTIC, packet);
                                        Thread.sleep(10L);
                                        // resend the packet until the device acknowledges this index
                                        while (index != bleConnection.lastPacketIndex) {
                                            // The retry loop has no attempt limit; it resends
                                            // every writeIntervalMs until lastPacketIndex equals
                                            // index. A lost link posts DelayedTaskQueueRunner and
                                            // an error posts ClickListener6, and either one breaks
                                            // out. For any packet but the last, the next outer
                                            // pass then sees the same state and also posts its
                                            // ResultTask or StopSendingNoticeTask and returns.
                                            if (bleConnection.connected && bleConnection.gatt != null) {
                                                if (!bleConnection.daldeDorError) {
                                                    String message3 = "index=" + index + ",writeCustomDialIndex=" + bleConnection.lastPacketIndex;
                                                    Intrinsics.checkNotNullParameter(message3, "msg");
                                                    if (ArrayUtils.enabled) {
                                                        Log.i("yy", message3);
                                                    }
                                                    Thread.sleep(bleConnection.writeIntervalMs);
                                                    bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.TIME_SYNC_CHARACTERISTIC, packet);
                                                    Thread.sleep(10L);
                                                } else {
                                                    bleConnection.mainHandler.post(new ClickListener6(blePushDataCallback, 2));
                                                    break;
                                                }
                                            } else {
                                                bleConnection.mainHandler.post(new DelayedTaskQueueRunner(blePushDataCallback, 0));
                                                break;
                                            }
                                        }
                                        Thread.sleep(bleConnection.writeIntervalMs);
                                        if (index == packetCount) {
                                            // Complete once the watch took the last packet and did
                                            // not refuse the background.
                                            if (index == bleConnection.lastPacketIndex) {
                                                bleConnection.mainHandler.post(bleConnection.daldeDorError
                                                        ? new StopSendingNoticeTask(blePushDataCallback)
                                                        : new DispatchTask(blePushDataCallback, 1));
                                            }
                                            break;
                                        } else {
                                            // Moving to the next index carries this packet's
                                            // percentage forward, so the next packet compares
                                            // against it.
                                            index++;
                                            lastProgress = progressValue;
                                        }
                                    } else {
                                        bleConnection.mainHandler.post(new StopSendingNoticeTask(blePushDataCallback));
                                        return;
                                    }
                                } else {
                                    bleConnection.mainHandler.post(new ResultTask(blePushDataCallback, 1));
                                    return;
                                }
                            }
                        }

                    }
                    break;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
