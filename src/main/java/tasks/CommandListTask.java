/*
 * Delivers an AutoTestCommand list to the connection's callback, which is looked up at run time
 * rather than at construction.
 */
package tasks;

import java.util.List;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.AutoTestCommand;

/** Hands the auto-test settings the watch reported (notice 0x0F) to alarmListCallback. */
public final class CommandListTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final List<AutoTestCommand> data;

    public CommandListTask(BleConnection device, int type, List<AutoTestCommand> data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        // Copied to a local so the null check and the call use one value; with none set, nothing
        // happens.
        BleCallback<List<AutoTestCommand>> callback = device.alarmListCallback;
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
