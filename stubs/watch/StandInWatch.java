// Stand-in for the watch (BLE peripheral): its GATT table (gatt.GattInfo), the answers to reads and the notifications in the byte layouts the app parses, from the records it holds; it keeps every write. A host (Robolectric's Bluetooth shadows in the tests and the launcher) carries its link.
package watch;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2;

import gatt.GattInfo;

public final class StandInWatch {
    public final String name;
    public final String mac;

    // ---- records the watch holds ----
    public volatile int battery = 76;
    public int source = 1;
    public int area = 0;
    public String model = "HW01";
    public int dialShape = 1;
    public int dialType = 0;
    public int dialWidth = 240;
    public int dialHeight = 280;
    public String firmware = "1.0.3";
    public String protocol = "P1.2";
    public String adapter = "2";
    /** Latest readings (RECORD): steps, sleep minutes, ECG, HR, SpO2, BP low/high, sport, distance, kcal, total distance, temp x10, HRV, pressure. */
    /** Periodic-measure settings by type (0 HR, 1 SpO2, 2 BP, 3 temperature, 4 HRV, 5 pressure): switch, minutes. */
    public final int[][] autoTest = {{1, 30}, {0, 60}, {1, 60}, {0, 30}, {0, 60}, {1, 120}};
    /** Device info without the adapter field: the 43-byte layout of older firmware. */
    public boolean shortDeviceInfo;
    public int steps = 5230, sleepMinutes = 412, ecg = 0, heartRate = 72, spo2 = 98, bpLow = 78, bpHigh = 121,
            sportType = 0, distance = 3400, kcal = 210, totalDistance = 8100, temperatureTenths = 365, hrv = 45, pressure = 30;
    /** Ambient temperature in tenths of a degree Celsius, and whether the watch is on the wrist (a manual test off it measures nothing). */
    public int ambientTenths = 243;
    public volatile boolean worn = true;

    // ---- what the app did ----
    /** Every value written to the command characteristic (W), oldest first. */
    public final List<byte[]> commands = new CopyOnWriteArrayList<>();
    /** Every push frame written (P), oldest first. */
    public final List<byte[]> frames = new CopyOnWriteArrayList<>();
    /** Characteristics whose notifications the app switched on (CCCD written with ENABLE_NOTIFICATION_VALUE). */
    public final Set<UUID> notifying = java.util.Collections.synchronizedSet(new HashSet<>());
    /** Whether the find-watch command last asked the watch to ring ({0B, 1}). */
    public volatile boolean ringing;
    /** Whether the link to the app is up. */
    public volatile boolean linked;
    /** Set by the unbind command ({10}) received over a live link. */
    public volatile boolean unbound;
    /** While set, the watch fails every write (GATT error 133) and only counts it. */
    public volatile boolean refuseWrites;
    public final java.util.concurrent.atomic.AtomicInteger refused = new java.util.concurrent.atomic.AtomicInteger();

    private final Map<UUID, BluetoothGattCharacteristic> chars = new HashMap<>();
    private final List<BluetoothGattService> services = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public StandInWatch(String name, String mac) {
        this.name = name;
        this.mac = mac;
        BluetoothGattService main = service(GattInfo.MAIN_SERVICE);
        add(main, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, WRITE);
        add(main, GattInfo.TIME_SYNC_CHARACTERISTIC, WRITE);
        add(main, GattInfo.ECG_MEASUREMENT_CHARACTERISTIC, NOTIFY);
        add(main, GattInfo.RECORD_CHARACTERISTIC, READ);
        BluetoothGattService upload = service(GattInfo.NOTIFY_UPLOAD_SERVICE);
        for (UUID u : new UUID[]{GattInfo.MAIN_NOTIFY_CHARACTERISTIC, GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC,
                GattInfo.SLEEP_INFO_CHAR, GattInfo.TAKE_PIC_CHARACTERISTIC, GattInfo.HEART_RATE_SAMPLE_CHARACTERISTIC,
                GattInfo.HEART_RATE_CHARACTERISTIC, GattInfo.BLOOD_OXYGEN_CHARACTERISTIC,
                GattInfo.BLOOD_PRESSURE_CHARACTERISTIC, GattInfo.FEATURE_CHARACTERISTIC}) {
            add(upload, u, NOTIFY);
        }
        for (UUID u : new UUID[]{GattInfo.DEVICE_INFO_CHARACTERISTIC, GattInfo.TEXT_CHARACTERISTIC,
                GattInfo.INFO_TEXT_CHARACTERISTIC, GattInfo.DATA_TEXT_CHARACTERISTIC,
                GattInfo.PADDED_TEXT_CHARACTERISTIC, GattInfo.SHORT_VALUE_CHARACTERISTIC}) {
            add(upload, u, READ);
        }
        BluetoothGattService dfu = service(GattInfo.DFU_SERVICE_UUID);
        add(dfu, GattInfo.DFU_OTA_CHARACTERISTIC, WRITE);
        BluetoothGattService battery = service(GattInfo.BATTERY_SERVICE);
        add(battery, GattInfo.BATTERY_CHARACTERISTIC, READ | NOTIFY);
    }

    private static final int WRITE = 1, READ = 2, NOTIFY = 4;

    private BluetoothGattService service(UUID uuid) {
        BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(s);
        return s;
    }

    private void add(BluetoothGattService s, UUID uuid, int kind) {
        int props = 0, perms = 0;
        if ((kind & WRITE) != 0) {
            props |= BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
            perms |= BluetoothGattCharacteristic.PERMISSION_WRITE;
        }
        if ((kind & READ) != 0) {
            props |= BluetoothGattCharacteristic.PROPERTY_READ;
            perms |= BluetoothGattCharacteristic.PERMISSION_READ;
        }
        if ((kind & NOTIFY) != 0) {
            props |= BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        }
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, props, perms);
        if ((kind & NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        s.addCharacteristic(c);
        chars.put(uuid, c);
    }

    /** The services the watch exposes to a discovery. */
    public List<BluetoothGattService> services() {
        return services;
    }

    /** The advertisement: flags and the complete local name. */
    public byte[] advertisement() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[5 + n.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (n.length + 1);
        adv[4] = 0x09;
        System.arraycopy(n, 0, adv, 5, n.length);
        return adv;
    }

    /**
     * A client connected: the watch answers it through the returned callback, which keeps what the
     * app writes and hands every event on to the app's own callback.
     */
    public synchronized BluetoothGattCallback link(BluetoothGatt gatt, BluetoothGattCallback appCallback) {
        this.gatt = gatt;
        this.app = appCallback;
        notifying.clear();
        refreshReads();
        return new Link(appCallback);
    }

    /** Puts the held records into the readable characteristics, as the watch answers a read. */
    public void refreshReads() {
        chars.get(GattInfo.BATTERY_CHARACTERISTIC).setValue(new byte[]{(byte) battery});
        chars.get(GattInfo.DEVICE_INFO_CHARACTERISTIC).setValue(deviceInfo());
        chars.get(GattInfo.RECORD_CHARACTERISTIC).setValue(record());
    }

    /** Device info, 47 bytes: [01, source, area, shape, type, u16 width, u16 height, model(13), fw(9), protocol(12), adapter(4)]. */
    public byte[] deviceInfo() {
        byte[] d = new byte[shortDeviceInfo ? 43 : 47];
        d[0] = 1;
        d[1] = (byte) source;
        d[2] = (byte) area;
        d[3] = (byte) dialShape;
        d[4] = (byte) dialType;
        put16(d, 5, dialWidth);
        put16(d, 7, dialHeight);
        text(d, 9, 13, model);
        text(d, 22, 9, firmware);
        text(d, 31, 12, protocol);
        if (!shortDeviceInfo) text(d, 43, 4, adapter);
        return d;
    }

    /** The latest-data record: [0C, u16 steps, u16 sleep, ecg, hr, spo2, bpLow, bpHigh, sport, u16 dist, u16 kcal, u32 total, i16 temp x10, hrv, pressure]. */
    public byte[] record() {
        byte[] d = new byte[23];
        d[0] = 12;
        put16(d, 1, steps);
        put16(d, 3, sleepMinutes);
        d[5] = (byte) ecg;
        d[6] = (byte) heartRate;
        d[7] = (byte) spo2;
        d[8] = (byte) bpLow;
        d[9] = (byte) bpHigh;
        d[10] = (byte) sportType;
        put16(d, 11, distance);
        put16(d, 13, kcal);
        put16(d, 15, totalDistance >> 16);
        put16(d, 17, totalDistance);
        put16(d, 19, temperatureTenths);
        d[21] = (byte) hrv;
        d[22] = (byte) pressure;
        return d;
    }

    /** The watch asks the phone to ring (N2: {0B}). False when the app has not switched N2 on. */
    public boolean findPhone() {
        return notify(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, new byte[]{11});
    }

    /** Sends a notification on a characteristic, as the watch does once the app switched it on. */
    public boolean notify(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = chars.get(uuid);
        BluetoothGattCallback cb;
        BluetoothGatt g;
        synchronized (this) {
            cb = app;
            g = gatt;
        }
        if (c == null || cb == null || !notifying.contains(uuid)) {
            return false;
        }
        c.setValue(value.clone());
        cb.onCharacteristicChanged(g, c);
        return true;
    }

    /** Values written to the command characteristic that start with the command byte. */
    public List<byte[]> commands(int command) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] c : commands) {
            if (c.length > 0 && (c[0] & 0xFF) == command) out.add(c);
        }
        return out;
    }

    /** Keeps a write and acts on it; returns the notification the watch answers with (N1), if any. */
    private byte[] received(UUID uuid, byte[] value) {
        if (uuid.equals(GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC)) {
            commands.add(value);
            if (value.length >= 2 && value[0] == 11) ringing = value[1] == 1;
            if (value.length >= 1 && value[0] == 16) unbound = linked;
            if (value.length >= 5 && value[0] == 15) return autoTest(value);
            if (value.length >= 2 && (value[0] == (byte) 0x81 || value[0] == 25 && value[1] == (byte) 0x80)) return firmwareLog(value);
            if (value.length >= 2 && value[0] == 30) sendHistory(value[1]);
            if (value.length >= 2 && value[0] == 18) ecgTest(value[1] == 1);
            if (value.length >= 3 && value[0] == 25 && value[1] >= 0 && value[1] < 7) return testResult(value[1], value[2]);
        } else if (uuid.equals(GattInfo.TIME_SYNC_CHARACTERISTIC)) {
            frames.add(value);
            if (value.length >= 5 && value[0] == 0x1D) qrFrame(value);
            if (value.length >= 5 && (value[0] == 24 || value[0] == 26)) return dialFrame(value);
        } else if (uuid.equals(GattInfo.DFU_OTA_CHARACTERISTIC)) {
            enterBoot();
        } else if (uuid.equals(EasyDfu2.DFU_FRAME_CHARACTERISTIC)) {
            dfuFrame(value);
        }
        return null;
    }

    /** The QR codes the watch shows, by type (0-3 collection, 4-11 social IDs, 12 nucleic code): the text of the last complete push. */
    public final Map<Integer, String> qrCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Integer, byte[]> qrPages = new HashMap<>();

    /** A QR push page [1D, u16 total, u16 index (from 1), chunk]; the pages together are [type, UTF-8 text, 0]. A resent page replaces itself. */
    private synchronized void qrFrame(byte[] v) {
        int total = (v[1] & 0xFF) << 8 | v[2] & 0xFF, index = (v[3] & 0xFF) << 8 | v[4] & 0xFF;
        if (index == 1) qrPages.clear();
        qrPages.put(index, Arrays.copyOfRange(v, 5, v.length));
        if (index != total || qrPages.size() != total) return;
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        for (int i = 1; i <= total; i++) data.write(qrPages.get(i), 0, qrPages.get(i).length);
        qrPages.clear();
        byte[] d = data.toByteArray();
        int end = d.length > 1 && d[d.length - 1] == 0 ? d.length - 1 : d.length;
        if (d.length > 0) qrCodes.put(d[0] & 0xFF, new String(d, 1, end - 1, StandardCharsets.UTF_8));
    }

    /** {0F, 143, ...} asks for every periodic-measure setting: [0F, 0F, 6 x (switch, u16 minutes)]; {0F, type, switch, u16 minutes} sets one. */
    private byte[] autoTest(byte[] v) {
        int type = v[1] & 0xFF;
        if (type < autoTest.length) {
            autoTest[type][0] = v[2];
            autoTest[type][1] = (v[3] & 0xFF) << 8 | v[4] & 0xFF;
            return null;
        }
        byte[] d = new byte[20];
        d[0] = 15;
        d[1] = 15;
        for (int i = 0; i < autoTest.length; i++) {
            d[2 + 3 * i] = (byte) autoTest[i][0];
            put16(d, 3 + 3 * i, autoTest[i][1]);
        }
        return d;
    }

    /** The manual tests running, by type. */
    private final boolean[] testing = new boolean[7];

    /**
     * {19, type, en}: en 0 stops a manual test; any other starts it (1, 40 for body temperature) or, with 5, asks a
     * running one for its result. Both are answered with the held reading of that type (0 HR, 1 SpO2, 2 BP, 3 body and
     * 4 ambient temperature, 5 HRV, 6 stress) as [0A, type, status (1 measured, 2 not worn: no value), data, ext,
     * u32 time]; BP is (high, low), temperatures are u16 tenths in (data, ext).
     */
    private byte[] testResult(int type, int en) {
        if (en != 5) testing[type] = en != 0;
        if (!testing[type]) return null;
        int[][] held = {{heartRate, 0}, {spo2, 0}, {bpHigh, bpLow}, {temperatureTenths >> 8, temperatureTenths & 0xFF},
                {ambientTenths >> 8, ambientTenths & 0xFF}, {hrv, 0}, {pressure, 0}};
        byte[] d = new byte[9];
        d[0] = 10;
        d[1] = (byte) type;
        d[2] = (byte) (worn ? 1 : 2);
        if (worn) {
            d[3] = (byte) held[type][0];
            d[4] = (byte) held[type][1];
        }
        put32(d, 5, System.currentTimeMillis() / 1000);
        return d;
    }

    private static void put16(byte[] d, int at, int v) {
        d[at] = (byte) (v >> 8);
        d[at + 1] = (byte) v;
    }

    private static void text(byte[] d, int at, int len, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, d, at, Math.min(len, b.length));
    }

    /** Between the watch and the app's callback: keeps the writes, then hands each event on. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            linked = status == BluetoothGatt.GATT_SUCCESS && newState == 2;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (refuseWrites) {
                refused.incrementAndGet();
                app.onCharacteristicWrite(g, c, 133);
                return;
            }
            byte[] v = c.getValue();
            byte[] reply = received(c.getUuid(), v == null ? new byte[0] : Arrays.copyOf(v, v.length));
            app.onCharacteristicWrite(g, c, status);
            if (reply != null) StandInWatch.this.notify(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, reply);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            UUID u = d.getCharacteristic().getUuid();
            if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notifying.add(u);
                if (u.equals(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC)) sendSportSessions();
            } else {
                notifying.remove(u);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }
    }

    // ---- dials: a market dial {18, ..} and a custom dial's background {1A, ..} come in numbered push frames ----
    /** The last market dial and the last custom-dial background the watch took whole (null: none yet). */
    public volatile byte[] dial, dialBackground;
    /** While set, the watch refuses each dial it has taken whole: it answers stop ([04] on N1) and keeps nothing. */
    public volatile boolean refuseDials;
    private final java.io.ByteArrayOutputStream dialParts = new java.io.ByteArrayOutputStream();
    private int dialNext = 1;

    /**
     * A frame [cmd, u16 total, u16 index from 1, bytes]: index 1 starts an image, the next index adds to it, a frame
     * sent again is dropped; the last one makes it whole. Its write succeeding is the acknowledgement the app waits
     * for; a refusal is the stop notice, returned here.
     */
    private byte[] dialFrame(byte[] f) {
        int total = (f[1] & 0xFF) << 8 | f[2] & 0xFF, index = (f[3] & 0xFF) << 8 | f[4] & 0xFF;
        synchronized (dialParts) {
            if (index == 1) {
                dialParts.reset();
                dialNext = 1;
            }
            if (index != dialNext) return null;
            dialParts.write(f, 5, f.length - 5);
            dialNext++;
            if (index < total) return null;
            if (refuseDials) return new byte[]{4};
            if (f[0] == 24) dial = dialParts.toByteArray();
            else dialBackground = dialParts.toByteArray();
        }
        return null;
    }

    // ---- firmware: the log switch, boot mode and the image the DFU library hands over ----
    /** The name the watch advertises in boot mode, at bootMac(). */
    public final String bootName = "HXZ_BOOT";
    /** In boot mode the watch is off its own address: it advertises bootName at bootMac() and takes only a firmware image. */
    public volatile boolean bootMode;
    /** Told each time the watch enters or leaves boot mode (its host moves it between its two addresses). */
    public volatile Runnable modeListener;
    /** The last image the watch installed, whole, and the DFU frames it refused as out of order. */
    public volatile byte[] installed;
    public final java.util.concurrent.atomic.AtomicInteger badFrames = new java.util.concurrent.atomic.AtomicInteger();
    /** The firmware log switch ({81, 1|0}); while it is on, log(text) sends a log line. */
    public volatile boolean logOn;
    private final java.io.ByteArrayOutputStream dfuImage = new java.io.ByteArrayOutputStream();
    private int dfuLength = -1;

    /** The address of the watch in boot mode: its own with the last byte plus one (FF wraps to 00). */
    public String bootMac() {
        int last = (Integer.parseInt(mac.substring(mac.lastIndexOf(':') + 1), 16) + 1) & 0xFF;
        return mac.substring(0, mac.lastIndexOf(':') + 1) + String.format("%02X", last);
    }

    /** The boot-mode advertisement: flags and bootName. */
    public byte[] bootAdvertisement() {
        byte[] n = bootName.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[5 + n.length];
        System.arraycopy(advertisement(), 0, adv, 0, 3);
        adv[3] = (byte) (n.length + 1);
        adv[4] = 0x09;
        System.arraycopy(n, 0, adv, 5, n.length);
        return adv;
    }

    /** The services of the boot loader: the DFU service with its frame characteristic. */
    public List<BluetoothGattService> bootServices() {
        BluetoothGattService s = new BluetoothGattService(EasyDfu2.DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(EasyDfu2.DFU_FRAME_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        s.addCharacteristic(c);
        return java.util.Collections.singletonList(s);
    }

    /** The switch to boot mode (an empty write on the DFU characteristic, or a test standing for an update cut short). */
    public void enterBoot() {
        synchronized (dfuImage) {
            if (bootMode) return;
            bootMode = true;
            dfuLength = -1;
        }
        Runnable l = modeListener;
        if (l != null) l.run();
    }

    /** {01, u32 length} starts an image, {02, u32 offset, bytes} adds to it, {03, u32 CRC-32} ends it: a whole image is installed and the watch starts it. */
    private void dfuFrame(byte[] f) {
        if (f.length < 5) return;
        int value = (f[1] & 0xFF) << 24 | (f[2] & 0xFF) << 16 | (f[3] & 0xFF) << 8 | f[4] & 0xFF;
        synchronized (dfuImage) {
            if (!bootMode) return;
            if (f[0] == EasyDfu2.FRAME_START) {
                dfuImage.reset();
                dfuLength = value;
                return;
            }
            if (f[0] == EasyDfu2.FRAME_DATA && dfuLength >= 0 && value == dfuImage.size()) {
                dfuImage.write(f, 5, f.length - 5);
                return;
            }
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(dfuImage.toByteArray());
            if (f[0] != EasyDfu2.FRAME_END || dfuImage.size() != dfuLength || (int) crc.getValue() != value) {
                badFrames.incrementAndGet();
                return;
            }
            installed = dfuImage.toByteArray();
            firmware = imageVersion(installed);
            bootMode = false;
        }
        refreshReads();
        Runnable l = modeListener;
        if (l != null) l.run();
    }

    /** An image starts with the line "FW model version" (stubs/backend serves them so). */
    private String imageVersion(byte[] image) {
        String head = new String(image, 0, Math.min(64, image.length), StandardCharsets.US_ASCII);
        String[] parts = head.substring(0, Math.max(0, head.indexOf('\n'))).split(" ");
        return parts.length == 3 && parts[0].equals("FW") ? parts[2] : firmware;
    }

    /** {81, 1|0} switches the log; {19, 80, ..} asks for the switch: either is answered with the notice [81, switch]. */
    private byte[] firmwareLog(byte[] v) {
        if (v[0] == (byte) 0x81) logOn = v[1] == 1;
        return new byte[]{(byte) 0x81, (byte) (logOn ? 1 : 0)};
    }

    /** A firmware log line while the log is on (N1: [80, u16 length little-endian, u32 time, UTF-8]). False when it is off. */
    public boolean log(String text) {
        if (!logOn) return false;
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] d = new byte[7 + t.length];
        d[0] = (byte) 0x80;
        d[1] = (byte) t.length;
        d[2] = (byte) (t.length >> 8);
        long now = System.currentTimeMillis() / 1000;
        put16(d, 3, (int) (now >> 16));
        put16(d, 5, (int) now);
        System.arraycopy(t, 0, d, 7, t.length);
        return notify(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, d);
    }

    // ---- history the watch holds: each record is sent once, when the app asks for its kind ({1E, kind}: sleep 1,
    // steps 2, heart rate 3, SpO2 4, blood pressure 5, temperature 6, HRV 7, stress 8); finished sport sessions go
    // out once the app switches the upload channel (N2) on. Times are Unix seconds. ----
    /** Step segments {start, end, steps, kcal}. */
    public final List<long[]> stepSegments = new ArrayList<>();
    /** Nights {day, start h, start m, end h, end m, total, deep, light, wake minutes}. */
    public final List<long[]> nights = new ArrayList<>();
    /** Sleep stages {type (0 light, 1 deep, 2 wake, 3 REM), start, end}. */
    public final List<long[]> sleepStages = new ArrayList<>();
    /** Timed readings {time, value}: heart rate, SpO2, HRV, stress; blood pressure {time, high, low}; temperature {time, tenths of a degree}. */
    public final List<long[]> heartRates = new ArrayList<>(), oxygens = new ArrayList<>(), hrvs = new ArrayList<>(),
            stresses = new ArrayList<>(), pressures = new ArrayList<>(), temperatures = new ArrayList<>();
    /** Sport sessions {type, start, end, steps, kcal, distance, then (pace, steps, heart rate) per 180 s sample}. */
    public final List<long[]> sportSessions = new ArrayList<>();
    private final int[] sent = new int[10];

    /** Fills every kind of history with a day of records ending at the given time. */
    public void holdHistory(long now) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(now * 1000);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis() / 1000;
        stepSegments.add(new long[]{now - 7200, now - 3600, 1200, 48});
        stepSegments.add(new long[]{now - 3600, now - 1800, 2300, 91});
        nights.add(new long[]{midnight, 23, 0, 7, 0, 480, 150, 290, 2});
        sleepStages.add(new long[]{0, midnight - 3600, midnight + 7200});
        sleepStages.add(new long[]{1, midnight + 7200, midnight + 16200});
        sleepStages.add(new long[]{2, midnight + 16200, midnight + 16800});
        for (int i = 0; i < 4; i++) {
            long t = now - 1800L * (4 - i);
            heartRates.add(new long[]{t, 66 + 2 * i});
            oxygens.add(new long[]{t, 95 + i});
            hrvs.add(new long[]{t, 40 + i});
            stresses.add(new long[]{t, 25 + i});
            pressures.add(new long[]{t, 118 + i, 76 + i});
            temperatures.add(new long[]{t, 362 + i});
        }
        sportSessions.add(new long[]{1, now - 5400, now - 4500, 1500, 80, 1100,
                60, 200, 110, 62, 210, 118, 64, 205, 121, 61, 190, 125, 63, 180, 117});
    }

    /** Sends the records of one kind not sent yet, in the layout of its channel. */
    private void sendHistory(int kind) {
        if (kind < 1 || kind > 8) return;
        List<long[]> all = kind == 1 ? nights : kind == 2 ? stepSegments : kind == 3 ? heartRates : kind == 4 ? oxygens
                : kind == 5 ? pressures : kind == 6 ? temperatures : kind == 7 ? hrvs : stresses;
        List<long[]> fresh = new ArrayList<>(all.subList(Math.min(sent[kind], all.size()), all.size()));
        sent[kind] = all.size();
        if (fresh.isEmpty()) return;
        if (kind == 1) {
            sendSleep(fresh);
        } else if (kind == 2) {
            // N1 [01, index, total, u32 steps, u32 start, u32 end, u32 kcal], one segment a packet
            for (int i = 0; i < fresh.size(); i++) {
                long[] s = fresh.get(i);
                byte[] d = new byte[19];
                d[0] = 1;
                d[1] = (byte) (i + 1);
                d[2] = (byte) fresh.size();
                put32(d, 3, s[2]);
                put32(d, 7, s[0]);
                put32(d, 11, s[1]);
                put32(d, 15, s[3]);
                notify(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, d);
            }
        } else if (kind == 6) {
            // N2 [0E, n, n x (i16 tenths, u32 time)]
            byte[] d = new byte[2 + 6 * fresh.size()];
            d[0] = 14;
            d[1] = (byte) fresh.size();
            for (int i = 0; i < fresh.size(); i++) {
                put16(d, 2 + 6 * i, (int) fresh.get(i)[1]);
                put32(d, 4 + 6 * i, fresh.get(i)[0]);
            }
            notify(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, d);
        } else {
            // [n, u32 newest time, u16 interval minutes, n values newest first] (blood pressure: n x (high, low));
            // HRV and stress go on N1 behind their notice byte (10, 11)
            int n = fresh.size(), width = kind == 5 ? 2 : 1, head = kind >= 7 ? 1 : 0;
            long newest = fresh.get(n - 1)[0];
            int interval = n > 1 ? (int) ((newest - fresh.get(n - 2)[0]) / 60) : 0;
            byte[] d = new byte[head + 7 + n * width];
            if (head == 1) d[0] = (byte) (kind == 7 ? 16 : 17);
            d[head] = (byte) n;
            put32(d, head + 1, newest);
            put16(d, head + 5, interval);
            for (int i = 0; i < n; i++) {
                long[] r = fresh.get(n - 1 - i);
                d[head + 7 + i * width] = (byte) r[1];
                if (width == 2) d[head + 8 + i * width] = (byte) r[2];
            }
            UUID to = kind == 3 ? GattInfo.HEART_RATE_CHARACTERISTIC : kind == 4 ? GattInfo.BLOOD_OXYGEN_CHARACTERISTIC
                    : kind == 5 ? GattInfo.BLOOD_PRESSURE_CHARACTERISTIC : GattInfo.MAIN_NOTIFY_CHARACTERISTIC;
            notify(to, d);
        }
    }

    /** N3 [index, total, 0, type, u32 start, u32 end] per stage, then [index, total, 1, sh, sm, eh, em, u16 total, u16 deep, u16 light, u16 wake, u32 day] per night. */
    private void sendSleep(List<long[]> fresh) {
        int total = sleepStages.size() + fresh.size(), i = 0;
        for (long[] s : sleepStages) {
            byte[] d = new byte[12];
            d[0] = (byte) ++i;
            d[1] = (byte) total;
            d[3] = (byte) s[0];
            put32(d, 4, s[1]);
            put32(d, 8, s[2]);
            notify(GattInfo.SLEEP_INFO_CHAR, d);
        }
        for (long[] n : fresh) {
            byte[] d = new byte[19];
            d[0] = (byte) ++i;
            d[1] = (byte) total;
            d[2] = 1;
            for (int k = 0; k < 4; k++) d[3 + k] = (byte) n[1 + k];
            for (int k = 0; k < 4; k++) put16(d, 7 + 2 * k, (int) n[5 + k]);
            put32(d, 15, n[0]);
            notify(GattInfo.SLEEP_INFO_CHAR, d);
        }
    }

    /** N2 sport packets: [0A, 1, total, type, u32 start, u32 end, u16 steps, u16 kcal, u16 distance, u16 samples], then [0A, index, total, 0, 4 x (pace, 12-bit steps, 12-bit heart rate)]. */
    private void sendSportSessions() {
        List<long[]> fresh = new ArrayList<>(sportSessions.subList(Math.min(sent[9], sportSessions.size()), sportSessions.size()));
        sent[9] = sportSessions.size();
        for (long[] s : fresh) {
            int samples = (s.length - 6) / 3, total = 1 + (samples + 3) / 4;
            byte[] d = new byte[20];
            d[0] = 10;
            d[1] = 1;
            d[2] = (byte) total;
            d[3] = (byte) s[0];
            put32(d, 4, s[1]);
            put32(d, 8, s[2]);
            put16(d, 12, (int) s[3]);
            put16(d, 14, (int) s[4]);
            put16(d, 16, (int) s[5]);
            put16(d, 18, samples);
            notify(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, d);
            for (int p = 2; p <= total; p++) {
                byte[] q = new byte[20];
                q[0] = 10;
                q[1] = (byte) p;
                q[2] = (byte) total;
                for (int j = 0; j < 4 && (p - 2) * 4 + j < samples; j++) {
                    int at = 6 + 3 * ((p - 2) * 4 + j), steps = (int) s[at + 1], hr = (int) s[at + 2];
                    q[4 + 4 * j] = (byte) s[at];
                    q[5 + 4 * j] = (byte) (steps >> 4);
                    q[6 + 4 * j] = (byte) ((steps & 0x0F) << 4 | (hr >> 8) & 0x0F);
                    q[7 + 4 * j] = (byte) hr;
                }
                notify(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, q);
            }
        }
    }

    private static void put32(byte[] d, int at, long v) {
        put16(d, at, (int) (v >> 16));
        put16(d, at + 2, (int) v);
    }

    // ---- ECG test: {12, 1} starts it, {12, 0} ends it; meanwhile the watch sends what its sensor measures on the ECG
    // characteristic, one packet a second, for at most ECG_SECONDS (the app's measurement) ----
    /** The ECG samples (0-255) the sensor measures during a test, oldest first. */
    public final List<Integer> ecgSamples = new CopyOnWriteArrayList<>();
    /** Samples a packet: [n, u32 time, u16 interval 0 (all within that second), n samples oldest first]; 13 fill a 20-byte packet. */
    public int ecgPerPacket = 13;
    public static final int ECG_SECONDS = 60;
    /** Whether a test is running. */
    public volatile boolean ecgRunning;
    private int ecgSent, ecgTicks;
    private final android.os.Handler ecgClock = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable ecgTick = this::sendEcg;

    private synchronized void ecgTest(boolean on) {
        if (on == ecgRunning) return;
        ecgRunning = on;
        ecgClock.removeCallbacks(ecgTick);
        if (on) {
            ecgSent = 0;
            ecgTicks = 0;
            ecgClock.postDelayed(ecgTick, 1000);
        }
    }

    /** One second of the test: the next samples, held back while the app has not switched the characteristic on. */
    private void sendEcg() {
        byte[] d;
        synchronized (this) {
            if (!ecgRunning) return;
            int n = Math.min(ecgPerPacket, ecgSamples.size() - ecgSent);
            d = new byte[7 + Math.max(n, 0)];
            d[0] = (byte) n;
            put32(d, 1, System.currentTimeMillis() / 1000);
            for (int i = 0; i < n; i++) d[7 + i] = (byte) (int) ecgSamples.get(ecgSent + i);
        }
        boolean sent = d[0] > 0 && notify(GattInfo.ECG_MEASUREMENT_CHARACTERISTIC, d);
        synchronized (this) {
            if (!ecgRunning) return;
            if (sent) ecgSent += d[0];
            if (++ecgTicks >= ECG_SECONDS || ecgSent >= ecgSamples.size()) {
                ecgRunning = false;
            } else {
                ecgClock.postDelayed(ecgTick, 1000);
            }
        }
    }
}
