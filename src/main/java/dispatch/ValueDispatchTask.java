package dispatch;

import app.ble.task.BleConnection;
import callback.BleCallback;

/** Hands the text read from the DATA_TEXT characteristic to hexDataCallback, if one is registered. */
public final class ValueDispatchTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final String value;

    public ValueDispatchTask(BleConnection device, int type, String value) {
        this.device = device;
        this.type = type;
        this.value = value;
    }

    @Override
    public void run() {
        BleCallback<String> callback = device.hexDataCallback;
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
