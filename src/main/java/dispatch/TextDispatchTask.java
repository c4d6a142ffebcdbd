package dispatch;

import app.ble.task.BleConnection;
import callback.BleCallback;

/** Hands the text read from the TEXT characteristic to deviceNameCallback, if one is registered. */
public final class TextDispatchTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final String value;

    public TextDispatchTask(BleConnection device, int type, String value) {
        this.device = device;
        this.type = type;
        this.value = value;
    }

    @Override
    public void run() {
        BleCallback<String> callback = device.deviceNameCallback;
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
