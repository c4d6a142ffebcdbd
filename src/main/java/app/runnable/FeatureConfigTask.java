/*
 * Delivers one parsed FeatureConfig. run looks up the connection's versionCallback only when it
 * executes and passes data to it.
 */
package app.runnable;

import java.util.List;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.FeatureConfig;

/** Hands a device notice (0x06-0x09, 0x81) to versionCallback. */
public final class FeatureConfigTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final FeatureConfig data;

    public FeatureConfigTask(BleConnection device, int type, FeatureConfig data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        BleCallback<FeatureConfig> callback = device.versionCallback;
        // With no callback registered, the config is dropped rather than kept for later.
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
