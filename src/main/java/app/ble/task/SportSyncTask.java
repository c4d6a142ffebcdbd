/*
 * Runs one of two jobs on a BleConnection, chosen by type. Type 0 groups the stored sleep detail
 * records under each sleep header by a time window, builds SleepRecord objects into a fresh
 * sleepResults list and passes it to heartListCallback. Any other type sends the unbind command,
 * code 16, and resends it every retryIntervalMs until CharacteristicWriteTask sets unbindAcked or
 * the link drops.
 */
package app.ble.task;

import android.util.Log;

import callback.BleCallback;
import gatt.GattInfo;
import app.helpers.ArrayUtils;
import device.command.SleepDetail;
import device.command.SleepHeader;
import device.command.SleepRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public final class SportSyncTask
        implements Runnable {
    public final int type;

    public final BleConnection device;

    public SportSyncTask(final int type, final BleConnection device) {
        this.type = type;
        this.device = device;
    }

    @Override
    public final void run() {
        try {
            final int type = this.type;
            switch (type) {
                default: {
                    final BleConnection device = this.device;
                    // Cleared first so an acknowledgement from an earlier unbind cannot end this
                    // wait.
                    device.unbindAcked = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "unbind start");
                    }
                    final UUID f = GattInfo.MAIN_SERVICE;
                    final UUID h = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                    device.writeCharacteristic(f, h, new byte[] { 16 });
                    Thread.sleep(device.retryIntervalMs);
                    // Checked only after the first write and sleep, so at least one unbind write
                    // goes out even if the link is already down.
                    while (!device.unbindAcked && device.connected && device.gatt != null) {
                        final UUID f2 = GattInfo.MAIN_SERVICE;
                        final UUID h2 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                        device.writeCharacteristic(f2, h2, new byte[] { 16 });
                        Thread.sleep(device.retryIntervalMs);
                    }
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "unbind end");
                    }
                    return;
                }
                case 0:
                    final BleConnection bleConnection = this.device;
                    // Each sync reports only the nights of this upload.
                    bleConnection.sleepResults = new ArrayList<>();

                    // The casts assume sleepRecords holds only SleepHeader and calorieRecords only
                    // SleepDetail; any other element type throws ClassCastException in the loop.
                    for (SleepHeader sleep : (ArrayList<SleepHeader>) bleConnection.sleepRecords) {
                        ArrayList list = new ArrayList();
                        final long a = sleep.statisticTime;
                        final Calendar instance = Calendar.getInstance();
                        // statisticTime is in seconds, hence the factor 1000; the calendar then
                        // moves to midnight of that day in the default time zone.
                        instance.setTimeInMillis(a * 1000L);
                        instance.set(Calendar.HOUR_OF_DAY, 0);
                        instance.set(Calendar.MINUTE, 0);
                        instance.set(Calendar.SECOND, 0);
                        // details between 20:00 of the previous day and 10:00 of this day
                        final long min = instance.getTimeInMillis() / 1000L - 14400L;
                        // With midnight M in seconds the window is M - 14400 to M + 36000, so a
                        // detail from 23:00 to 06:00 is kept while one from 19:00 to 23:00 is not.
                        final long max = 50400L + min;

                        for (SleepDetail calorie : (ArrayList<SleepDetail>) bleConnection.calorieRecords) {
                            // A detail must lie wholly inside the window; one that crosses either
                            // edge is left out.
                            if (calorie.startTime >= min && calorie.endTime <= max) {
                                list.add(calorie);
                            }
                        }

                        final SleepRecord record = new SleepRecord(sleep.statisticTime, sleep.startSleepHour, sleep.startSleepMinute, sleep.endSleepHour, sleep.endSleepMinute, sleep.totalTimes, sleep.deepSleepTimes, sleep.lightSleepTimes, sleep.wakeupTimes, list);
                        bleConnection.sleepResults.add(record);
                    }
                    final BleCallback heartListCallback = bleConnection.heartListCallback;
                    // The callback is called even when there are no sleep headers, with an empty list.
                    if (heartListCallback != null) {
                        heartListCallback.onResult(bleConnection.sleepResults);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions such as InterruptedException without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
