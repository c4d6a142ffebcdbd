package com.applovin.exoplayer2.f;

import android.util.Log;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;

/**
 * A startup step posted on the push thread after the services are discovered. Kind 1 turns on
 * the upload notify channel (NOTIFY_UPLOAD_CHARACTERISTIC), on which the watch sends its own
 * requests (take a picture, find the phone, sync the time, sport records); the descriptor write
 * is repeated every pollIntervalMs until it is confirmed (daldeDorUploadFlag) or the link is gone.
 */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        BleConnection connection = (BleConnection) target;
        connection.daldeDorUploadFlag = false;
        if (ArrayUtils.enabled) {
            Log.i("yy", "enableUploadNotify start");
        }
        try {
            do {
                connection.setUploadNotify(true);
                Thread.sleep(connection.pollIntervalMs);
            } while (!connection.daldeDorUploadFlag && connection.connected && connection.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (ArrayUtils.enabled) {
            Log.i("yy", "enableUploadNotify end");
        }
    }
}
