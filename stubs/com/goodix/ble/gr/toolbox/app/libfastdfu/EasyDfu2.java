// Stand-in for the Goodix BLE DFU library (not served): connects to the watch in boot mode over Android's BLE API, hands it the whole firmware image in frames on the stand-in's DFU service and reports start, progress and the end (or the error) as the library does; only the members this app calls.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.goodix.ble.libcomx.ILogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

/**
 * Reads the whole image at once (the caller closes the stream when startDfu returns), then on a
 * worker thread connects to the boot device, finds the DFU service and writes the image in frames,
 * each after the previous write is acknowledged: {01, u32 length}, {02, u32 offset, up to 15 bytes},
 * {03, u32 CRC-32}. A failed connection, a missing service or a write the device does not
 * acknowledge ends the update in onDfuError. Callbacks run on the main thread.
 */
public class EasyDfu2 {
    /** The DFU service a device in boot mode exposes, and its frame characteristic. */
    public static final UUID DFU_SERVICE = UUID.fromString("a6ed0401-d344-460a-8075-b9e8ec90d71b");
    public static final UUID DFU_FRAME_CHARACTERISTIC = UUID.fromString("a6ed0402-d344-460a-8075-b9e8ec90d71b");
    public static final int FRAME_START = 1, FRAME_DATA = 2, FRAME_END = 3;
    /** Image bytes per data frame: 20-byte writes (the default MTU) less the 5-byte frame header. */
    public static final int CHUNK = 15;

    private static final String TAG = "EasyDfu2";
    private static final long TIMEOUT_S = 10;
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
        if (image.length == 0 || device == null) {
            report(image.length == 0 ? "the firmware image is empty" : "no device");
            return;
        }
        if (logger != null) logger.i(TAG, "firmware image " + image.length + " bytes for " + device.getAddress());
        Context app = context.getApplicationContext();
        new Thread(() -> send(app, device, image), "EasyDfu2").start();
    }

    public void cancel() {
        cancelled = true;
    }

    /** One update: connect, discover, write every frame in order, disconnect. */
    private void send(Context context, BluetoothDevice device, byte[] image) {
        LinkedBlockingQueue<int[]> events = new LinkedBlockingQueue<>();
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                events.add(new int[]{0, status, newState});
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                events.add(new int[]{1, status});
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                events.add(new int[]{2, status});
            }
        };
        BluetoothGatt gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        try {
            int[] e = next(events, 0);
            if (e == null || e[1] != BluetoothGatt.GATT_SUCCESS || e[2] != BluetoothProfile.STATE_CONNECTED) {
                fail(gatt, "cannot connect to " + device.getAddress());
                return;
            }
            e = gatt.discoverServices() ? next(events, 1) : null;
            BluetoothGattService service = gatt.getService(DFU_SERVICE);
            BluetoothGattCharacteristic frames = service == null ? null : service.getCharacteristic(DFU_FRAME_CHARACTERISTIC);
            if (e == null || e[1] != BluetoothGatt.GATT_SUCCESS || frames == null) {
                fail(gatt, "no DFU service on " + device.getAddress());
                return;
            }
            main.post(() -> {
                if (!cancelled && listener != null) listener.onDfuStart();
            });
            CRC32 crc = new CRC32();
            crc.update(image);
            if (!write(gatt, frames, events, frame(FRAME_START, image.length, image, 0, 0))) return;
            int lastPercent = -1;
            for (int at = 0; at < image.length; at += CHUNK) {
                if (cancelled) {
                    gatt.disconnect();
                    gatt.close();
                    return;
                }
                if (!write(gatt, frames, events, frame(FRAME_DATA, at, image, at, Math.min(CHUNK, image.length - at)))) return;
                int percent = (int) ((at + Math.min(CHUNK, image.length - at)) * 100L / image.length);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(() -> {
                        if (!cancelled && listener != null) listener.onDfuProgress(percent);
                    });
                }
            }
            if (!write(gatt, frames, events, frame(FRAME_END, (int) crc.getValue(), image, 0, 0))) return;
            if (logger != null) logger.i(TAG, "firmware image sent");
            gatt.disconnect();
            gatt.close();
            main.post(() -> {
                if (!cancelled && listener != null) listener.onDfuComplete();
            });
        } catch (InterruptedException ie) {
            fail(gatt, "interrupted");
        }
    }

    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, LinkedBlockingQueue<int[]> events, byte[] frame)
            throws InterruptedException {
        c.setValue(frame);
        c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        int[] e = gatt.writeCharacteristic(c) ? next(events, 2) : null;
        if (e == null || e[1] != BluetoothGatt.GATT_SUCCESS) {
            fail(gatt, "frame " + frame[0] + " not acknowledged" + (e == null ? "" : " (status " + e[1] + ")"));
            return false;
        }
        return true;
    }

    /** The next event of a kind (0 connection, 1 discovery, 2 write), or null on a timeout or a lost link. */
    private static int[] next(LinkedBlockingQueue<int[]> events, int kind) throws InterruptedException {
        while (true) {
            int[] e = events.poll(TIMEOUT_S, TimeUnit.SECONDS);
            if (e == null || e[0] == kind) return e;
            if (e[0] == 0 && e[2] == BluetoothProfile.STATE_DISCONNECTED) return null;
        }
    }

    private static byte[] frame(int type, int value, byte[] image, int from, int length) {
        byte[] f = new byte[5 + length];
        f[0] = (byte) type;
        f[1] = (byte) (value >> 24);
        f[2] = (byte) (value >> 16);
        f[3] = (byte) (value >> 8);
        f[4] = (byte) value;
        System.arraycopy(image, from, f, 5, length);
        return f;
    }

    private void fail(BluetoothGatt gatt, String message) {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        report(message);
    }

    private void report(String message) {
        if (logger != null) logger.e(TAG, message);
        main.post(() -> {
            if (!cancelled && listener != null) listener.onDfuError(message, new Error(message));
        });
    }
}
