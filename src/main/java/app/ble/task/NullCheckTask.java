/*
 * Runnable with an empty run; the constructor keeps the connection and discards its int argument.
 */
package app.ble.task;

public final class NullCheckTask implements Runnable {
    public final BleConnection device;

    @Override
    public final void run() {
        // 无操作
    }

    public NullCheckTask(int i, BleConnection bleConnection) {
        this.device = bleConnection;
    }
}
