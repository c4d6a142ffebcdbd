package task;

import app.ble.task.BleConnection;
import app.writer.UserBeanWriteTask;
import device.command.UserBean;

/** The user-profile write (UserBeanWriteTask) under the name the profile screen uses. */
public final class SendUserBeanTask extends UserBeanWriteTask {
    public SendUserBeanTask(BleConnection device, int kind, UserBean userBean) {
        super(device, kind, userBean);
    }
}
