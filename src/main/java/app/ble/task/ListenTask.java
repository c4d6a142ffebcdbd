/*
 * Registers a callback on a shared BleConnection and then polls, setting segment-step
 * notifications every pollIntervalMs until a completion flag is set or the link drops. Type 0
 * stores statusCallback and waits on stepFlag. Any other type stores versionCallback and waits on
 * connectPending. Both flags are cleared before waiting and must be set by other connection code
 * for the wait to finish.
 */
package app.ble.task;

import android.util.Log;

import app.helpers.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import callback.BleCallback;

public final class ListenTask implements Runnable {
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
                    owner.statusCallback = bleCallBack;
                    // Cleared before the loop so that a stale true from an earlier result does not
                    // end the wait at once.
                    owner.stepFlag = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenHandleTestResult-->start");
                    }
                    // Runs at least once; the loop stops when stepFlag turns true, connected turns
                    // false, or gatt is null.
                    do {
                        owner.setSegmentStepsNotify(true);
                        Thread.sleep(owner.pollIntervalMs);
                    } while (!owner.stepFlag && owner.connected && owner.gatt != null);
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenHandleTestResult-->end");
                        return;
                    }
                    return;
                default:
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The callback is stored even when null, replacing any earlier one; it is not
                    // null-checked in this branch.
                    owner.versionCallback = bleCallBack;
                    owner.connectPending = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenFeatureOnOffStatus start");
                    }
                    // A null callback turns segment-step notifications off on each pass, and a
                    // non-null one turns them on; both loops end on the same connectPending,
                    // connected and gatt conditions.
                    if (bleCallBack == null) {
                        do {
                            owner.setSegmentStepsNotify(false);
                            Thread.sleep(owner.pollIntervalMs);
                        } while (!owner.connectPending && owner.connected && owner.gatt != null);
                    } else {
                        do {
                            owner.setSegmentStepsNotify(true);
                            Thread.sleep(owner.pollIntervalMs);
                        } while (!owner.connectPending && owner.connected && owner.gatt != null);
                    }
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "listenFeatureOnOffStatus end");
                        return;
                    }
                    return;
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public ListenTask(BleConnection bleConnection, BleCallback bleCallback, int i) {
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
