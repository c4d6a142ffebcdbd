/*
 * Runs one of four deferred tasks chosen by kind. Kind 0 passes use cases to a camera's x(), kind
 * 1 resolves a completer on a v.d_2, and kind 2 forwards a SurfaceRequest to a
 * Preview.SurfaceProvider. Any other kind delivers body-temperature records to the BleConnection's
 * dialCallback.
 */
package app.runnable;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import java.util.Collection;
import java.util.List;

import device.command.BodyTempRecord;
import app.ble.task.BleConnection;
import callback.BleCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableDispatcher implements Runnable {

  public final int kind;
  public final Object target;
  public final Object argument;

  public RunnableDispatcher(Object target, int kind, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {

    int index = this.kind;
    if (index == 0) {
      h0_2 camera = (h0_2) this.target;
      Collection useCases = (Collection) this.argument;
      camera.getClass();
      try {
        camera.x(useCases);
        return;
      } finally {
        camera.x_3.i();
      }
    } else if (index == 1) {
      ((v.d_2) this.target).b((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument);
      return;
    } else if (index != 2) {
      final BleConnection bleConnection = (BleConnection) this.target;

      final List bodyTemperatureBeanList = (List) this.argument;

      Intrinsics.checkNotNullParameter(bleConnection, "this$0");
      Intrinsics.checkNotNullParameter(bodyTemperatureBeanList, "$bodyTemperatureBeanList");
      final BleCallback<List<BodyTempRecord>> bleCallback = bleConnection.dialCallback;
      // A null dialCallback drops the list without error.
      if (bleCallback != null) {
        bleCallback.onResult(bodyTemperatureBeanList);
      }
    } else {
      Preview.SurfaceProvider provider = (Preview.SurfaceProvider) this.target;
      SurfaceRequest request = (SurfaceRequest) this.argument;
      provider.onSurfaceRequested(request);
    }
  }
}
