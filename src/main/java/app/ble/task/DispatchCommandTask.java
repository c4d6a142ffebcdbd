/*
 * Runs one of three actions on a shared BleConnection, picked by the type given to the
 * constructor. Type 0 stores a callback and keeps enabling segment-step notifications until
 * heartFlag is set or the link drops. Type 1 hands a list to historyCallback. Any other type sends
 * a weather frame and resends it until weatherFlag is set. Each waiting branch clears its flag
 * first and relies on other connection code to set it. The sleeps block whichever thread runs the
 * task for as long as the loop lasts.
 */
package app.ble.task;

import android.util.Log;

import app.helpers.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import callback.BleCallback;

import device.command.EcgSample;
import device.command.WeatherUiState;

import gatt.GattInfo;

import java.util.List;

public final class DispatchCommandTask implements Runnable {
    public final BleConnection connection;
    public final Object payload;
    public final int type;

    @Override
    public final void run() {
        try {
            int i = this.type;
            Object obj = this.payload;
            BleConnection bleConnection = this.connection;
            switch (i) {
                case 0:
                    BleCallback bleCallBack = (BleCallback) obj;
                    Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                    bleConnection.rssiCallback = bleCallBack;
                    // The flag is cleared before looping so that a true left over from an earlier
                    // exchange cannot end the wait after a single pass.
                    bleConnection.heartFlag = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenSystemCmd-->start");
                    }
                    // Do-while, so notifications are enabled at least once even when the link is
                    // already down; each pass sleeps pollIntervalMs, and the loop ends on
                    // heartFlag, on disconnection, or when gatt becomes null.
                    do {
                        bleConnection.setSegmentStepsNotify(true);
                        Thread.sleep(bleConnection.pollIntervalMs);
                    } while (!bleConnection.heartFlag && bleConnection.connected && bleConnection.gatt != null);
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenSystemCmd-->end");
                        return;
                    }
                    return;
                case 1:
                    List list = (List) obj;
                    // The payload is passed on unchanged; if no history callback is registered,
                    // the list is dropped without notice.
                    BleCallback<List<EcgSample>> historyCallback = bleConnection.historyCallback;
                    if (historyCallback != null) {
                        historyCallback.onResult(list);
                        return;
                    }
                    return;
                default:
                    WeatherUiState weatherBean = (WeatherUiState) obj;
                    Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                    Intrinsics.checkNotNullParameter(weatherBean, "$weatherBean");
                    bleConnection.weatherFlag = false;
                    // 15-byte frame: command byte 10, then the ten weather fields, then four zero
                    // bytes; each field is cast to byte, keeping only its low 8 bits, so a field
                    // of 300 is sent as 44.
                    byte[] bytes = new byte[]{10, (byte) weatherBean.weatherByte1, (byte) weatherBean.weatherByte2, (byte) weatherBean.weatherByte3, (byte) weatherBean.weatherByte4, (byte) weatherBean.weatherByte5, (byte) weatherBean.weatherByte6, (byte) weatherBean.weatherByte7, (byte) weatherBean.weatherByte8, (byte) weatherBean.weatherByte9, (byte) weatherBean.weatherByte10, 0, 0, 0, 0};
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setWeather start");
                    }
                    bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, bytes);
                    // The first write is unconditional; after it, the frame is rewritten every
                    // retryIntervalMs until weatherFlag is set or the connection or gatt is gone.
                    Thread.sleep(bleConnection.retryIntervalMs);
                    while (!bleConnection.weatherFlag && bleConnection.connected && bleConnection.gatt != null) {
                        bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, bytes);
                        Thread.sleep(bleConnection.retryIntervalMs);
                    }
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setWeather end");
                        return;
                    }
                    return;
            }
        } catch (InterruptedException e) {
            // Thread.sleep clears the thread's interrupt status when it throws, and the exception
            // is rethrown as is, so it escapes run() even though Runnable declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * The connection is used as the owner of every flag and callback the branches touch; the
     * payload's expected type depends on type (BleCallback, List or WeatherUiState).
     */
    public DispatchCommandTask(BleConnection bleConnection, Object obj, int i) {
        this.type = i;
        this.connection = bleConnection;
        this.payload = obj;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // declared return type lets callers write "throw sneakyThrow(e)" so the compiler treats
        // the branch as ending.
        throw (T) throwable;
    }
}
