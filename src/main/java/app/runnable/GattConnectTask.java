/*
 * Runnable that performs one action chosen by mode, casting owner to the type that mode needs. The
 * actions are registering the capture helper's result listener, cancelling a surface request's
 * future, pausing and then stopping the process lifecycle, a static call on the owner, opening a
 * GATT connection, or reporting push failure.
 */
package app.runnable;

import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import callback.PushDataCallback;
import app.ble.task.BleConnection;
import app.camera.core.SurfaceRequestInfo;
import app.camera.workaround.ResultHook;
import kotlin.jvm.internal.Intrinsics;

public final class GattConnectTask implements Runnable {

   public final int mode;
   public final Object owner;

   public GattConnectTask(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public void run() {
      switch (this.mode){
         case 0:
            CameraController camera = (CameraController) this.owner;
            ResultHook listener = camera.captureHelper.resultListener;
            camera.resultListeners.listeners.add(listener);
            break;

         case 1:
            ((SurfaceRequestInfo) this.owner).future.cancel(true);
            break;

         case 2:
            ((ProcessLifecycleOwner) this.owner).dispatchPauseIfNeeded$lifecycle_process_release();
            ((ProcessLifecycleOwner) this.owner).dispatchStopIfNeeded$lifecycle_process_release();
            break;

         case 3:
            com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.owner);
            break;

         case 4:
            BleConnection bleConnection = (BleConnection) this.owner;

            Intrinsics.checkNotNullParameter(bleConnection, "this$0");

            // From API 23 the connection is forced onto the LE transport; both branches use
            // autoConnect false. The returned BluetoothGatt is stored in gatt, which the BLE loops
            // test before each write.
            bleConnection.gatt = Build.VERSION.SDK_INT >= 23 ?
                     bleConnection.device.connectGatt(bleConnection.context, false, bleConnection.gattCallback, android.bluetooth.BluetoothDevice.TRANSPORT_LE):  bleConnection.device.connectGatt(bleConnection.context, false, bleConnection.gattCallback);

            break;

         // Any mode outside 0 to 4 reports failure here.
         default:
            PushDataCallback callback = (PushDataCallback) this.owner;
            Intrinsics.checkNotNullParameter(callback, "$blePushDataCallback");
            callback.onFailed();
            break;


      }
   }
}
