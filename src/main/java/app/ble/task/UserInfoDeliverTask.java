/*
 * Runnable that carries one user profile reported by the watch and passes it to the connection's
 * alarmCallback when run; if that callback is null, the profile is dropped.
 */
package app.ble.task;

import callback.BleCallback;
import device.command.UserBean;

/** Hands the profile the watch reported (notice 0x0C) to alarmCallback. */
public final class UserInfoDeliverTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final UserBean user;

    public UserInfoDeliverTask(BleConnection device, int type, UserBean user) {
        this.device = device;
        this.type = type;
        this.user = user;
    }

    @Override
    public void run() {
        // The callback is read once into a local, so the null check and the call use the same
        // reference.
        BleCallback<UserBean> callback = device.alarmCallback;
        if (callback != null) {
            callback.onResult(user);
        }
    }
}
