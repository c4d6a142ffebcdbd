/*
 * Runs one of several deferred actions, chosen by kind, on a target and an argument that are both
 * held as Object. Each case casts them to the types it expects, so whoever builds the task must
 * pair kind with matching types or run() throws ClassCastException. The cases deliver a heart-rate
 * list to a BLE connection's callback, execute a use-case action, report an unbound-camera error,
 * pass a holder's outer object to a listener, and schedule profile installation on the main
 * thread. Two cases forward to static methods in other classes.
 */
package app.runnable;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.List;
import java.util.Random;

import app.ble.task.BleConnection;
import kotlin.jvm.internal.Intrinsics;
import callback.BleCallback;
import camera.CameraController;
import camera.CameraException;
import camera.ListenerSource;
import camera.impl.ListenerHolder;
import camera.impl.UseCaseConfig;
import device.command.HeartRateRecord;
import profile.ProfileTask;

public final class ActionTask implements Runnable {
   /**
    * Selects the branch in run(). Kinds 0 to 5 have their own cases, and any other value takes the
    * default heart-rate branch.
    */
   public final int kind;
   public final Object target;
   public final Object argument;
   
   public ActionTask(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
   
   @Override
   public final void run() {
      switch (this.kind) {     
       
       // Any kind without a case of its own lands here. The list is delivered only if
       // stepListCallback has been set; otherwise it is dropped.
       default:
         BleConnection connection = (BleConnection) this.target;
         List list = (List) this.argument;
         Intrinsics.checkNotNullParameter(connection, "this$0");
         Intrinsics.checkNotNullParameter(list, "$autoHeartBeanList");
         BleCallback<List<HeartRateRecord>> callback = connection.stepListCallback;
         if (callback != null) {
            callback.onResult(list);
         }
         return;
         
       case 4:
           com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) this.target, (com.applovin.exoplayer2.c.e_2) this.argument);
           return;
         
       case 0:
           ((UseCaseConfig.Action) this.target).execute();
           return;
       case 5:
           com.applovin.exoplayer2.m.n_2.a_2.a((com.applovin.exoplayer2.m.n_2.a_2) this.target, (Exception) this.argument);
           return;
           
       case 1:
         CameraController controller = (CameraController) this.target;
         CameraController.Action action = (CameraController.Action) this.argument;
         CameraController.Tag tag = CameraController.TAG;
         controller.getClass();
         // The error message contains the controller's string form. The argument must be a
         // CameraController.ErrorCallback, since it is cast to one before its callback receives
         // the exception.
         CameraException exception = new CameraException("Not bound to a valid Camera [" + controller + "]", null);
         ((CameraController.ErrorCallback) action).callback.onError(exception);
        
           return;
           
       case 2:
           ListenerSource.Holder holder = (ListenerSource.Holder) this.target;
           ((ListenerHolder.Listener) this.argument).onResult(holder.outer);
           return;
       case 3:
           ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
           Context context = (Context) this.argument;
           initializer.getClass();
           Looper looper = Looper.getMainLooper();
           // Handler.createAsync exists only from API 28, so older versions fall back to a plain
           // Handler on the main looper.
           Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
           // nextInt(1000) gives 0 to 999, so with the 5000 added below, ProfileTask runs 5000 to
           // 5999 ms later; for example, a draw of 250 posts it at 5250 ms.
           int delay = (new Random()).nextInt(Math.max(1000, 1));
           handler.postDelayed(new ProfileTask(context), delay + 5000);
           return;
      }
   }
}
