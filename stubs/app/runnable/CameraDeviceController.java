// Stand-in for CameraX's Camera2CameraImpl (not served) under the name ScheduledAction gives it: its state (6 = REOPENING) and the scheduled reopen of its device callback; with no camera device there is nothing to reopen.
package app.runnable;

public final class CameraDeviceController {
    /** States, 1-based: 1 INITIALIZED, 2 PENDING_OPEN, 3 OPENING, 4 OPENED, 5 CLOSING, 6 REOPENING, 7 RELEASING, 8 RELEASED. */
    public volatile int state = 1;
    public final DeviceStateCallback stateCallback = new DeviceStateCallback(this);

    /** Tries to open the camera device again: there is none. */
    public void reopen(boolean fromScheduledReopen) {
    }

    public static final class DeviceStateCallback {
        public final CameraDeviceController host;

        DeviceStateCallback(CameraDeviceController host) {
            this.host = host;
        }

        /** A reopen scheduled after the device was lost; cancelled before it runs when the camera closes. */
        public static final class ReopenTask {
            public final DeviceStateCallback parent;
            public volatile boolean cancelled;

            public ReopenTask(DeviceStateCallback parent) {
                this.parent = parent;
            }
        }
    }
}
