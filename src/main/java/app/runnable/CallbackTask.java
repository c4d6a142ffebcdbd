/*
 * Runs one of several deferred actions chosen by kind, casting target and argument to the types
 * the chosen case expects. Kind 2 polls a BLE battery characteristic on the calling thread until a
 * reply flag is set or the link is lost. Kind 0 marks a camera use case active and refreshes its
 * manager, and kind 1 forwards to a static method in another class. Any exception, checked ones
 * included, leaves run() unchanged through rethrow.
 */
package app.runnable;

import android.util.Log;

import java.util.UUID;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;
import callback.BleCallback;
import camera.UseCase;
import camera.impl.UseCaseConfig;
import camera.impl.UseCaseRegistry;
import gatt.GattInfo;

public final class CallbackTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;
   public CallbackTask(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
      
   @Override
   public final void run() {
      try {
         switch (this.kind) {
           default:
             { 
                 BleConnection connection = (BleConnection) this.target;
                 String value = (String) this.argument;
                 Intrinsics.checkNotNullParameter(connection, "this$0");
                 Intrinsics.checkNotNullParameter(value, "$value");
                 return;
             }
           
           case 2:
             BleConnection connection = (BleConnection) this.target;
             BleCallback callback = (BleCallback) this.argument;
             Intrinsics.checkNotNullParameter(connection, "this$0");
             Intrinsics.checkNotNullParameter(callback, "$bleCallBack");
             // The callback is stored before polling starts, and batteryDone is cleared so that a
             // flag left set by an earlier read cannot end this loop after its first request.
             connection.heartRateCallback = callback;
             connection.batteryDone = false;
             if (ArrayUtils.enabled) {
                 Log.i("yy", "getBatteryLevel-->start");
             }
             UUID service = GattInfo.BATTERY_SERVICE;
             // Keep requesting until the answer arrives or the connection is gone
             while (true) {
                 UUID batteryChar = GattInfo.BATTERY_CHARACTERISTIC;
                 connection.readCharacteristic(service, batteryChar);
                 // Each request is followed by a sleep of retryIntervalMs, so this thread is
                 // blocked for at least one interval. An interrupt during the sleep leaves run()
                 // through rethrow as InterruptedException.
                 Thread.sleep(connection.retryIntervalMs);
                 // Nothing in this loop sets batteryDone, so the loop ends only when other code
                 // sets it, the connection drops or gatt becomes null.
                 if (connection.batteryDone || !connection.connected || connection.gatt == null) {
                     break;
                 }
              
                 service = GattInfo.BATTERY_SERVICE;
             }
             if (ArrayUtils.enabled) {
                 Log.i("yy", "getBatteryLevel-->end");
             }
             return;
             
           case 0:
             UseCaseManager manager = (UseCaseManager) this.target;
             UseCase useCase = (UseCase) this.argument;
             manager.getClass();
             manager.log("Use case " + useCase + " ACTIVE", null);
             
             // A NullPointerException anywhere in this block is treated as a detached use case: it
             // is logged, and run() returns normally.
             try {
                 UseCaseRegistry registry = manager.registry;
                 // The key joins the name with the hash code; for example, the name "Preview" with
                 // hash 12345 gives "Preview12345". The same expression is rebuilt for update
                 // below, so both calls address one entry.
                 String key = useCase.getName() + useCase.hashCode();
                 UseCaseConfig config = useCase.config;
                 
                 UseCaseRegistry.Entry entry = (UseCaseRegistry.Entry) registry.entries.get(key);
                 // A missing entry is created from the use case's current config, so marking a use
                 // case active also registers it.
                 if (entry == null) {
                     entry = new UseCaseRegistry.Entry(config);
                     registry.entries.put(key, entry);
                 }
                 entry.active = true;

                 manager.registry.update(useCase.getName() + useCase.hashCode(), useCase.config);
              
                 manager.refresh();
             } 
             catch (NullPointerException e) {
                 manager.log("Failed to set already detached use case active", null);
             }
             return;
             
           case 1:
             com.applovin.exoplayer2.m.n_2.a_2.e((com.applovin.exoplayer2.m.n_2.a_2) this.target, (com.applovin.exoplayer2.c.e_2) this.argument);
             return;
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows checked exceptions such as InterruptedException without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T lets the original throwable leave unchanged. The RuntimeException
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
