package app.runnable;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import app.ble.task.BleConnection;
import callback.BleCallback;
import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReleaseOrListenRunnable implements Runnable {
  public final int kind;

  public final Object target;

  public final Object argument;

  public ReleaseOrListenRunnable(Object target, int kind, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    try {
      int index = this.kind;
      switch (index) {
        case 0:
          ((Surface) this.target).release();
          ((SurfaceTexture) this.argument).release();
          return;
        case 1:
          com.applovin.exoplayer2.b.g_2.a_2.j(
              (com.applovin.exoplayer2.b.g_2.a_2) this.target, (Exception) this.argument
          );
          return;
        default:
          BleConnection bleConnection = (BleConnection) this.target;
          BleCallback callback = (BleCallback) this.argument;
          Intrinsics.checkNotNullParameter(bleConnection, "this$0");
          // The callback is stored before polling begins, and the upload-notify confirmation is cleared.
          bleConnection.hexDataCallback = callback;
          bleConnection.notifyFlag = false;
          if (ArrayUtils.enabled) {
              Log.i("yy", "listenSettingInfo start");
          }
          // Poll the upload-notify state until its descriptor write is confirmed or the connection goes away.
          listen: {
            // callback is a local that never changes, so the path is fixed here. If null, false is
            // sent every interval. Otherwise, true is sent every interval.
            if (callback == null) {
              do {
                bleConnection.setUploadNotify(false);
                Thread.sleep(bleConnection.pollIntervalMs);
                // The only exits are the confirmation, a disconnect or a null gatt.
                if (bleConnection.notifyFlag || !bleConnection.connected || bleConnection.gatt == null) {
                  break listen;
                }
              } while (callback == null);
            }
            poll: while (true) {
              bleConnection.setUploadNotify(true);
              while (true) {
                // Sleeping comes first, so the confirmation is noticed only after a full pollIntervalMs.
                Thread.sleep(bleConnection.pollIntervalMs);
                if (bleConnection.notifyFlag || !bleConnection.connected || bleConnection.gatt == null) {
                  break poll;
                }
                if (callback != null) {
                  break;
                }
                bleConnection.setUploadNotify(false);
              }
            }
          }
          if (ArrayUtils.enabled) {
              Log.i("yy", "listenSettingInfo end");
          }
      }
      return;
    } catch (Throwable throwable) {
        // The same throwable is rethrown unchanged, including InterruptedException.
        throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions (such as from Thread.sleep) without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
