/*
 * Attaches a callback to a shared BleConnection, then repeatedly enables segment-step
 * notifications every pollIntervalMs until a flag set elsewhere signals completion or the link is
 * lost. Type 0 stores alarmCallback and waits on rateFlag. Any other type stores alarmListCallback
 * and waits on historyFlag.
 */
package app.ble.task;

import android.util.Log;

import app.helpers.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import callback.BleCallback;

public final class ListenUserInfoTask implements Runnable {
    public final BleConnection connection;
    public final BleCallback callback;
    public final int type;

    @Override
    public final void run() {
        try {
            int i = this.type;
            BleCallback bleCallBack = this.callback;
            BleConnection owner = this.connection;
            switch (i) {
                case 0:
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    owner.alarmCallback = bleCallBack;
                    // Reset first so only a result arriving after this point can end the loop.
                    owner.rateFlag = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenUserInfo-->start");
                    }
                    // At least one pass always runs; the loop exits when rateFlag is true,
                    // connected is false, or gatt is null.
                    do {
                        owner.setSegmentStepsNotify(true);
                        Thread.sleep(owner.pollIntervalMs);
                    } while (!owner.rateFlag && owner.connected && owner.gatt != null);
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenUserInfo-->end");
                        return;
                    }
                    return;
                default:
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // This branch rejects a null callback and throws before any connection field
                    // is changed; branch 0 accepts null.
                    Intrinsics.checkNotNullParameter(bleCallBack, "$bleCallBack");
                    owner.alarmListCallback = bleCallBack;
                    // Cleared before polling for the same reason as rateFlag above: a leftover
                    // true would stop the wait after one pass.
                    owner.historyFlag = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenAutoTestConfig start");
                    }
                    do {
                        owner.setSegmentStepsNotify(true);
                        Thread.sleep(owner.pollIntervalMs);
                    } while (!owner.historyFlag && owner.connected && owner.gatt != null);
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenAutoTestConfig end");
                        return;
                    }
                    return;
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public ListenUserInfoTask(BleConnection bleConnection, BleCallback bleCallback, int i) {
        this.type = i;
        this.connection = bleConnection;
        this.callback = bleCallback;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
