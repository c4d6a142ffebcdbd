/*
 * Runnable that chooses by mode between reopening a camera device from a reopen task, a call on
 * the owner, and reporting a finished push to a PushDataCallback. Any mode other than 0 or 1
 * reports completion.
 */
package app.runnable;

import callback.PushDataCallback;
import kotlin.jvm.internal.Intrinsics;
import lanvoro.Checks;

public final class ScheduledAction implements Runnable {
   public final int mode;


   public final Object owner;


   public ScheduledAction(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   public void run() {
      switch (this.mode) {
         case 0:
            CameraDeviceController.DeviceStateCallback.ReopenTask reopenTask =
                    (CameraDeviceController.DeviceStateCallback.ReopenTask) this.owner;
            // A cancelled reopen task does nothing. Otherwise Checks.checkState tests that the
            // host state equals 6, and then reopen(true) is called.
            if (!reopenTask.cancelled) {
               Checks.checkState(null, reopenTask.parent.host.state == 6);
               reopenTask.parent.host.reopen(true);
            }
            break;

         case 1:
            ((com.applovin.exoplayer2.ui.f_2) this.owner).b();
            break;
         default:
            PushDataCallback callback = (PushDataCallback) this.owner;
            Intrinsics.checkNotNullParameter(callback, "$blePushDataCallback");
            callback.onComplete();
            break;
      }
   }
}
