/*
 * Runs one command on a BleConnection, chosen by type. Any type other than 0 or 1 reports a
 * service discovery result: 0 posts ServiceDispatchTask, anything else shows a toast. Types 1 and
 * 0 write a two-byte command to the sedentary measurement characteristic and keep rewriting it
 * every retryIntervalMs until CharacteristicWriteTask sets the matching acknowledgement flag or
 * the link drops; the thread running the task blocks for the whole wait.
 */
package app.ble.task;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import dispatch.ServiceDispatchTask;
import gatt.GattInfo;
import app.helpers.ArrayUtils;
import toast.ToastUtils;

import java.util.UUID;

public final class CommandTask
        implements Runnable {
    /**
     * Selects the branch in run; only 0 and 1 have their own cases.
     */
    public final int type;
    public final BleConnection device;
    /**
     * Either the discovery status or the single argument byte sent after the command code; it is
     * cast to byte, so 300 is sent as 44.
     */
    public final int value;

    public CommandTask(final BleConnection device, final int value, final int type) {
        this.type = type;
        this.device = device;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                default: {
                    final BleConnection device = this.device;
                    final int value = this.value;
                    final int defaultFlag = BleConnection.DEFAULT_FLAG;
                    // Zero is the success status; any other value counts as a failed discovery.
                    if (value == 0) {
                        device.mainHandler.post(new ServiceDispatchTask(device, 1));
                    } else {
                        final Context context = device.context;
                        final Toast toast = ToastUtils.currentToast;
                        // The previous toast is cancelled first so repeated failures replace one
                        // toast instead of queueing several; duration 0 is Toast.LENGTH_SHORT.
                        if (toast != null) {
                            toast.cancel();
                        }
                        (ToastUtils.currentToast = Toast.makeText(context, "发现服务失败", 0)).show();
                    }
                    return;
                }
                case 1: {
                    final BleConnection device2 = this.device;
                    final int value2 = this.value;
                    // Cleared before the first write so an acknowledgement from an earlier run
                    // cannot end this wait.
                    device2.findPhoneAcked = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setFindPhone start");
                    }
                    final UUID f = GattInfo.MAIN_SERVICE;
                    final UUID h = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                    device2.writeCharacteristic(f, h, new byte[] { 11, (byte) value2 });
                    Thread.sleep(device2.retryIntervalMs);
                    // The condition is checked only after a sleep, so at least one write happens
                    // and an acknowledgement is seen up to one interval late; a disconnect or a
                    // null gatt ends the loop without one.
                    while (!device2.findPhoneAcked && device2.connected && device2.gatt != null) {
                        final UUID f2 = GattInfo.MAIN_SERVICE;
                        final UUID h2 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                        device2.writeCharacteristic(f2, h2, new byte[] { 11, (byte) value2 });
                        Thread.sleep(device2.retryIntervalMs);
                    }
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setFindPhone end");
                    }
                    return;
                }
                case 0: {
                    final BleConnection device3 = this.device;
                    final int value3 = this.value;
                    device3.firmwareLogAcked = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setFirmwareLogEnable start");
                    }
                    final UUID f3 = GattInfo.MAIN_SERVICE;
                    final UUID h3 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                    // -127 matches the code CharacteristicWriteTask maps to firmwareLogAcked.
                    device3.writeCharacteristic(f3, h3, new byte[] { -127, (byte) value3 });
                    Thread.sleep(device3.retryIntervalMs);
                    while (!device3.firmwareLogAcked && device3.connected && device3.gatt != null) {
                        final UUID f4 = GattInfo.MAIN_SERVICE;
                        final UUID h4 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                        device3.writeCharacteristic(f4, h4, new byte[] { -127, (byte) value3 });
                        Thread.sleep(device3.retryIntervalMs);
                    }
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setFirmwareLogEnable end");
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions such as InterruptedException without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
