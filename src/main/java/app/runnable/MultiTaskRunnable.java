/*
 * Runs one of several deferred tasks picked by kind. Kind 0 detaches use cases from a camera and
 * then closes or reconfigures it. Kind 1 resolves a completer on a v.d_2, and kind 2 hands an
 * exception to a static helper. Kinds 3 and 4 pass received device data to callbacks stored on a
 * BleConnection. Any other kind writes a hand-screen configuration over GATT and repeats the write
 * while flags on the shared BleConnection allow. Every branch sits in one try block whose catch
 * rethrows through rethrow, so checked exceptions such as InterruptedException leave run()
 * unwrapped.
 */
package app.runnable;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import device.command.BloodPressureRecord;
import device.command.HandScreenConfig;
import device.command.LastData;
import app.ble.task.BleConnection;
import callback.BleCallback;
import gatt.GattInfo;
import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public MultiTaskRunnable(Object target, int kind, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    try {
      boolean expected = false;
      switch (this.kind) {
        case 0:
          h0_2 camera = (h0_2) this.target;
          Collection useCases = (Collection) this.argument;
          camera.getClass();
          ArrayList detached = new ArrayList();
          Iterator it = useCases.iterator();
          while (it.hasNext()) {
            w.g2_2 useCase = (w.g2_2) it.next();
            x.g1_2 attachState = camera.n;
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(useCase.e());
            keyBuilder.append(useCase.hashCode());
            // The attach-state key is the use case's e() string followed by its hash code: e()
            // returning "abc" with hashCode 42 gives "abc42". The same key is rebuilt below to
            // remove the entry.
            String key = keyBuilder.toString();
            // Only use cases whose entry exists and has its b flag set are removed and collected;
            // a key with no entry counts as not attached.
            if (attachState.b.containsKey(key) ? ((x.g1_2.a_2) attachState.b.get(key)).b : false) {
              x.g1_2 removeState = camera.n;
              StringBuilder removeKeyBuilder = new StringBuilder();
              removeKeyBuilder.append(useCase.e());
              removeKeyBuilder.append(useCase.hashCode());
              String removeKey = removeKeyBuilder.toString();
              removeState.b.remove(removeKey);
              detached.add(useCase);
            }
          }
          // If nothing was detached, the task ends without touching the camera.
          if (!detached.isEmpty()) {
            StringBuilder message = a.a_2.d("Use cases [");
            message.append(TextUtils.join(", ", detached));
            message.append("] now DETACHED for camera");
            camera.n(message.toString(), null);
            Iterator it2 = detached.iterator();
            while (true) {
              if (!it2.hasNext()) {
                break;
              } else if (((w.g2_2) it2.next()) instanceof w.n1_2) {
                camera.x_3.getClass();
                break;
              }
            }
            camera.k();
            // If no use cases remain attached after k(), the camera is shut down here. Otherwise
            // y() and v() run, and s() follows only when v equals 4.
            if (camera.n.b().isEmpty()) {
              camera.x_3.i();
              camera.v();
              camera.x_3.p(false);
              camera.C = new f1_2();
              camera.n("Closing camera.", null);
              // i0_2.b maps state v to the value that picks the close path. With 1, whether A is
              // null is passed to c0.d_2.h and the state moves to 1. With 3, the state moves to 5
              // and l() runs. With 2 and 5, the path below is shared. Any other value only logs
              // that close() was ignored.
              int state = i0_2.b(camera.v);
              if (state == 1) {
                if (camera.A == null) {
                  expected = true;
                }
                c0.d_2.h(null, expected);
                camera.w(1);
                return;
              }
              if (state != 2) {
                if (state != 3) {
                  if (state != 5) {
                    StringBuilder ignoredMessage = a.a_2.d("close() ignored due to being in state: ");
                    ignoredMessage.append(com.huawei.hms.scankit.a0_2.e(camera.v));
                    camera.n(ignoredMessage.toString(), null);
                    return;
                  }
                } else {
                  camera.w(5);
                  camera.l();
                  return;
                }
              }
              // y.a() is read before the state changes to 5. When it was true, q() is passed to
              // c0.d_2.h and o() runs; otherwise nothing more happens.
              boolean pending = camera.y.a();
              camera.w(5);
              if (pending) {
                c0.d_2.h(null, camera.q());
                camera.o();
                return;
              }
              return;
            }
            camera.y();
            camera.v();
            if (camera.v == 4) {
              camera.s();
              return;
            }
            return;
          }
          return;
        case 1:
          ((v.d_2) this.target).b((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument);
          return;
        case 2:
          com.applovin.exoplayer2.b.g_2.a_2.d((com.applovin.exoplayer2.b.g_2.a_2) this.target, (Exception) this.argument);
          return;
        case 3: {
          BleConnection bleConnection = (BleConnection) this.target;
          List bloodPressureBeanList = (List) this.argument;
          Intrinsics.checkNotNullParameter(bleConnection, "this$0");
          Intrinsics.checkNotNullParameter(bloodPressureBeanList, "$bloodPressureBeanList");
          // When no callback is stored, the list is dropped without error.
          BleCallback<List<BloodPressureRecord>> bleCallback = bleConnection.calorieListCallback;
          if (bleCallback != null) {
            bleCallback.onResult(bloodPressureBeanList);
            return;
          }
          return;
        }
        case 4: {
          BleConnection bleConnection = (BleConnection) this.target;
          LastData lastDataBean = (LastData) this.argument;
          Intrinsics.checkNotNullParameter(bleConnection, "this$0");
          Intrinsics.checkNotNullParameter(lastDataBean, "$lastDataBean");
          // lastDataReceived is set before the callback runs. alarmSettingCallback is cleared
          // afterwards even when it was already null, so a stored callback gets at most one result
          // from this task.
          bleConnection.lastDataReceived = true;
          BleCallback<LastData> bleCallback = bleConnection.alarmSettingCallback;
          if (bleCallback != null) {
            bleCallback.onResult(lastDataBean);
          }
          bleConnection.alarmSettingCallback = null;
          return;
        }
        default: {
          BleConnection bleConnection = (BleConnection) this.target;
          HandScreenConfig handScreenBean = (HandScreenConfig) this.argument;
          Intrinsics.checkNotNullParameter(bleConnection, "this$0");
          Intrinsics.checkNotNullParameter(handScreenBean, "$handScreenBean");
          // The flag is cleared before the first write, so only an acknowledgement that arrives
          // after this point ends the loop.
          bleConnection.handScreenConfigReceived = false;
          if (ArrayUtils.enabled) {
            Log.i("yy", "setHandScreenConfig start");
          }
          // Resend the config until it is acknowledged or the connection goes away.
          while (true) {
            UUID service = GattInfo.SERVICE_UUID;
            UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            Intrinsics.checkNotNullExpressionValue(characteristic, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
            // The payload is six bytes: a leading 19, then enable, start hour, start minute, end
            // hour and end minute. The cast keeps only the low 8 bits of each field, so 300 would
            // be sent as 44.
            bleConnection.writeCharacteristic(service, characteristic, new byte[]{19,
                (byte) handScreenBean.enable,
                (byte) handScreenBean.startHour,
                (byte) handScreenBean.startMin,
                (byte) handScreenBean.endHour,
                (byte) handScreenBean.endMin
            });
            // The write always comes before the wait, and each check happens only after a full
            // retryIntervalMs. There is no cap on attempts, so this thread stays busy for as long
            // as the connection lasts without an acknowledgement.
            Thread.sleep(bleConnection.retryIntervalMs);
            if (bleConnection.handScreenConfigReceived) {
              break;
            } else if (!bleConnection.connected) {
              break;
            } else if (bleConnection.gatt == null) {
              break;
            } else {
              continue;
            }
          }
          if (ArrayUtils.enabled) {
            Log.i("yy", "setHandScreenConfig end");
            return;
          }
          break;
        }
      }
    } catch (Throwable throwable) {
      // Any throwable, including InterruptedException from the sleeps, is rethrown as it is; the
      // throw keyword is only there for the compiler, since rethrow never returns.
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions (such as from Thread.sleep) without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
