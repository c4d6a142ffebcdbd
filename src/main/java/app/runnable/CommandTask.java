/*
 * Runs one of several deferred actions chosen by kind, casting target and argument to the types
 * each case expects. The BLE cases work on a BleConnection from the calling thread: the default
 * case polls a device-information characteristic, kind 4 rewrites a sedentary-reminder payload
 * until it is acknowledged, and kind 5 delivers a blood-oxygen list to a stored callback. Kind 0
 * pushes a use case's config into its manager's registry, kind 1 hands a Typeface to a font
 * callback, and kind 3 forwards to a static method in another class. Checked exceptions from the
 * sleeps leave run() unchanged through rethrow.
 */
package app.runnable;

import android.graphics.Typeface;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;
import callback.BleCallback;
import camera.UseCase;
import device.command.BloodOxygenRecord;
import device.command.BravaZoData;
import androidx.core.content.res.ResourcesCompat;
import gatt.GattInfo;

public final class CommandTask implements Runnable {

   public final int kind;
   public final Object target;
   public final Object argument;

   public CommandTask(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
      
   @Override
   public final void run() {
      try {
         
         switch (this.kind) {
             
            // Any kind other than 0, 1, 3, 4 and 5 takes this branch, so kind 2 also lands here.
            default:
              {
                  BleConnection connection = (BleConnection) this.target;
                  BleCallback callback = (BleCallback) this.argument;
                  Intrinsics.checkNotNullParameter(connection, "this$0");
                  Intrinsics.checkNotNullParameter(callback, "$bleCallBack");
                  // The callback is stored in batteryCallback before polling starts.
                  // deviceInfoDone is cleared so that a completion from an earlier request cannot
                  // stop this loop after its first read.
                  connection.batteryCallback = callback;
                  connection.deviceInfoDone = false;
                  
                  if (ArrayUtils.enabled) {
                      Log.i("yy", "getDeviceInfo-->start");
                  }
                  
                  UUID service = GattInfo.NOTIFY_UPLOAD_SERVICE;
                  Intrinsics.checkNotNullExpressionValue(service, "GattInfo.NOTIFY_UPLOAD_SERVICE");
                 
                  // Keep requesting until the answer arrives or the connection is gone
                  while (true) {
                      UUID characteristic = GattInfo.DEVICE_INFO_CHARACTERISTIC;
                      Intrinsics.checkNotNullExpressionValue(characteristic, "GattInfo.DEVICE_INFO_CHARACTERISTIC");
                      // The read is repeated once per retryIntervalMs. Nothing in this loop sets
                      // deviceInfoDone, so only other code setting it, a dropped connection or a
                      // null gatt ends the loop.
                      connection.readCharacteristic(service, characteristic);
                      Thread.sleep(connection.retryIntervalMs);
                        if (connection.deviceInfoDone) {
                            break;
                        }
                      if (!connection.connected || connection.gatt == null) {
                          break;
                      }
                        service = GattInfo.NOTIFY_UPLOAD_SERVICE;
                        Intrinsics.checkNotNullExpressionValue(service, "GattInfo.NOTIFY_UPLOAD_SERVICE");                    
                  }
                  
                  if (ArrayUtils.enabled) {
                      Log.i("yy", "getDeviceInfo-->end");
                  }  
                  
                  return;
              }
          
          case 5:
              {
                  BleConnection connection = (BleConnection) this.target;
                  List list = (List) this.argument;
                  Intrinsics.checkNotNullParameter(connection, "this$0");
                  Intrinsics.checkNotNullParameter(list, "$autoBloodOxygenBeanList");
                  // The list goes to sleepListCallback, whose type holds blood-oxygen records. If
                  // no callback is set, the list is dropped.
                  BleCallback<List<BloodOxygenRecord>> callback = connection.sleepListCallback;
                  if (callback != null) {
                     callback.onResult(list);
                  }
                  return;
              }
              
          case 0:
            UseCaseManager manager = (UseCaseManager) this.target;
            UseCase useCase = (UseCase) this.argument;
            manager.getClass();
            manager.log("Use case " + useCase + " UPDATED", null);
            // The key is the name plus the hash code, the same form the activation path uses, so
            // both address one registry entry. Unlike that path, this case neither creates a
            // missing entry nor catches NullPointerException.
            manager.registry.update(useCase.getName() + useCase.hashCode(), useCase.config);
            manager.refresh();
           
            return;
            
            case 4:
              BleConnection connection = (BleConnection) this.target;
              BravaZoData reminder = (BravaZoData) this.argument;
              Intrinsics.checkNotNullParameter(connection, "this$0");
              Intrinsics.checkNotNullParameter(reminder, "$bravaZoBean");
              // bravaZoAck is cleared before the first write, so a flag left set by an earlier
              // write cannot stop the loop below.
              connection.bravaZoAck = false;
              
              // One bit per flag, flag7 in the highest bit
              int flags = reminder.flag7 << 7 & 0xff | reminder.flag6 << 6 & 0xff | reminder.flag5 << 5 & 0xff
                      | reminder.flag4 << 4 & 0xff | reminder.flag3 << 3 & 0xff | reminder.flag2 << 2 & 0xff
                      | reminder.flag1 << 1 & 0xff | reminder.flag0 & 0xff;
              if (ArrayUtils.enabled) {
                  Log.i("yy", "setBravaZo start");
              }
              
              UUID service = GattInfo.SEDENTARY_SERVICE;
              UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
              Intrinsics.checkNotNullExpressionValue(characteristic, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
              // The nine-byte payload is the leading constant 14, then start hour, start minute,
              // end hour, end minute, the packed flags and three zero bytes. For example, flag0 =
              // 1 and flag3 = 1 with the rest 0 pack to 0b00001001 = 9, so a 09:00 to 17:30 window
              // sends {14, 9, 0, 17, 30, 9, 0, 0, 0}. Hours and minutes are cast to byte, which
              // keeps only their low eight bits.
              connection.writeCharacteristic(service, characteristic, new byte[]{14, (byte) reminder.startHour, (byte) reminder.startMinute, (byte) reminder.endHour, (byte) reminder.endMinute, (byte) flags, 0, 0, 0});
              // The sleep comes before the first acknowledgement check, which gives the device one
              // interval to answer.
              Thread.sleep(connection.retryIntervalMs);
              
              // The same payload is rewritten once per interval until bravaZoAck is set, the
              // connection drops or gatt becomes null. The first check comes only after one write
              // and one sleep.
              while (true) {
                 if (connection.bravaZoAck || !connection.connected) {
                    break;
                 }

                 if (connection.gatt == null) {
                    break;
                 }
                  
                 service = GattInfo.SEDENTARY_SERVICE;
                 characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                 Intrinsics.checkNotNullExpressionValue(characteristic, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
                 // Each retry sends the same bytes as the first write. They are rebuilt from the
                 // reminder's fields, using the flags computed once above.
                 connection.writeCharacteristic(service, characteristic, new byte[]{14, (byte) reminder.startHour, (byte) reminder.startMinute, (byte) reminder.endHour, (byte) reminder.endMinute, (byte) flags, 0, 0, 0});
                 Thread.sleep(connection.retryIntervalMs);
              }
              
              if (ArrayUtils.enabled) {
                  Log.i("yy", "setBravaZo end");
              }
              
              return;
      
            case 1:
              ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
              return;
               
            case 3:
               com.applovin.exoplayer2.m.n_2.a_2.d((com.applovin.exoplayer2.m.n_2.a_2) this.target, (com.applovin.exoplayer2.c.e_2) this.argument);
               return;
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows checked exceptions such as InterruptedException without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets InterruptedException from the sleeps leave run() unwrapped, even
      // though run() declares no checked exceptions.
      throw (T) thrown;
   }
}
