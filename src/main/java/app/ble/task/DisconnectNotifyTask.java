/*
 * Runnable that tells the connection's listener the link went down when run; if no listener is
 * registered, the run does nothing.
 */
package app.ble.task;

import callback.BleConnectionListener;

/** Tells the connection listener that the link went down. */
public final class DisconnectNotifyTask implements Runnable {
    public final int type;
    public final BleConnection device;

    public DisconnectNotifyTask(int type, BleConnection device) {
        this.type = type;
        this.device = device;
    }

    @Override
    public void run() {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        BleConnectionListener listener = device.callbackHolder;
        if (listener != null) {
            listener.onDisconnected();
        }
    }
}
