// Stand-in for the Goodix BLE DFU library (not served): reads the firmware image but has no DFU transport, so an update ends in onDfuError; only the members this app calls.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.goodix.ble.libcomx.ILogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole image, reports the start, then reports that it cannot be sent (no Goodix DFU
 * transport in this build). Callbacks run on the main thread.
 */
public class EasyDfu2 {
    private static final String TAG = "EasyDfu2";
    private final Handler main = new Handler(Looper.getMainLooper());
    private ILogger logger;
    private DfuProgressCallback listener;
    private volatile boolean cancelled;

    public void setLogger(ILogger logger) { this.logger = logger; }

    public void setListener(DfuProgressCallback listener) { this.listener = listener; }

    public void startDfu(Context context, BluetoothDevice device, InputStream firmware) {
        cancelled = false;
        byte[] image;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = firmware.read(buf)) > 0; ) out.write(buf, 0, n);
            image = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            report("cannot read the firmware image: " + e.getMessage());
            return;
        }
        if (logger != null) logger.i(TAG, "firmware image " + image.length + " bytes for " + (device == null ? "no device" : device.getAddress()));
        main.post(() -> {
            if (!cancelled && listener != null) listener.onDfuStart();
        });
        report(image.length == 0 ? "the firmware image is empty" : "no Goodix DFU transport in this build");
    }

    public void cancel() {
        cancelled = true;
    }

    private void report(String message) {
        if (logger != null) logger.e(TAG, message);
        main.post(() -> {
            if (!cancelled && listener != null) listener.onDfuError(message, new Error(message));
        });
    }
}
