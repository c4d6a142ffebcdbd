/*
 * Sends a two-byte command (22, then the mode byte) to the sedentary characteristic of the sync
 * service. It resends that command once per commandInterval until the connection's charReady flag
 * turns true or the link is lost. The constructor fixes mode at 1, so every run sends the same
 * payload.
 */
package app.ble.task;

import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class AudioBtEnableTask implements Runnable {

    public final BleConnection target;
    public final int mode;

    public AudioBtEnableTask(BleConnection bleConnection) {
        this.target = bleConnection;
        this.mode = 1;
    }

    @Override
    public final void run() {
        try {
            BleConnection bleConnection = this.target;
            int value = this.mode;
            Intrinsics.checkNotNullParameter(bleConnection, "");
            // Cleared before the first write so that a true value left by an earlier command
            // cannot end the wait loop early.
            bleConnection.charReady = false;
            if (ArrayUtils.enabled) {
                Log.i("yy", "setFirmwareAudioBtEnable start");
            }
            UUID uuid = GattInfo.SYNC_SERVICE;
            UUID uuid2 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            Intrinsics.checkNotNullExpressionValue(uuid2, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
            bleConnection.writeCharacteristic(uuid, uuid2, new byte[]{22, (byte) value});
            Thread.sleep(bleConnection.commandInterval);
            // The loop also stops when connected goes false or gatt is null, so a dropped link
            // cannot keep it spinning; in that case run ends without charReady having been set.
            while (!bleConnection.charReady && bleConnection.connected && bleConnection.gatt != null) {
                UUID uuid3 = GattInfo.SYNC_SERVICE;
                UUID uuid4 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                Intrinsics.checkNotNullExpressionValue(uuid4, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
                bleConnection.writeCharacteristic(uuid3, uuid4, new byte[]{22, (byte) value});
                Thread.sleep(bleConnection.commandInterval);
            }
            if (ArrayUtils.enabled) {
                Log.i("yy", "setFirmwareAudioBtEnable end");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
