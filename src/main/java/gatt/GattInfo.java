package gatt;

import java.util.UUID;

/**
 * The watch's GATT table: services, characteristics and the notify descriptor the BLE code uses.
 * Several names stand for one characteristic (the code reaches it under the name of the job it
 * does): W = commands, P = push frames, D = DFU switch, N1-N3 = the three notify channels.
 */
public final class GattInfo {

    private GattInfo() {
    }

    private static UUID vendor(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** Client Characteristic Configuration descriptor (0x2902). */
    public static final UUID DEFAULT_NOTIFY_ENABLE_DESCRIPTOR = vendor("2902");

    // ---- main service: W (commands), P (push frames), ECG notify ----
    public static final UUID MAIN_SERVICE = vendor("fff0");
    public static final UUID SYNC_SERVICE = MAIN_SERVICE;
    public static final UUID SERVICE_UUID = MAIN_SERVICE;
    public static final UUID SEDENTARY_SERVICE = MAIN_SERVICE;

    /** W: command writes [cmd, args...]. */
    public static final UUID SEDENTARY_MEASUREMENT_CHARACTERISTIC = vendor("fff1");
    public static final UUID PAIR_CHARACTERISTIC = vendor("ffd3");
    /** P: push frames [cmd, u16 total, u16 index, payload]. */
    public static final UUID TIME_SYNC_CHARACTERISTIC = vendor("fff2");
    public static final UUID SETTINGS_CHARACTERISTIC = TIME_SYNC_CHARACTERISTIC;
    /** ECG samples notify [n, u32 base, u16 interval, n bytes]. */
    public static final UUID ECG_MEASUREMENT_CHARACTERISTIC = vendor("fff3");

    // ---- notify/upload service: N1, N2, N3 and the measurement notifies ----
    public static final UUID NOTIFY_UPLOAD_SERVICE = vendor("ffe0");
    /** N1: main notify channel. */
    public static final UUID MAIN_NOTIFY_CHARACTERISTIC = vendor("ffe1");
    public static final UUID SEGMENT_STEPS_MEASUREMENT = MAIN_NOTIFY_CHARACTERISTIC;
    /** N2: device-command / upload notify channel. */
    public static final UUID NOTIFY_UPLOAD_CHARACTERISTIC = vendor("ffe2");
    public static final UUID DIAL_PLATE_CHARACTERISTIC = NOTIFY_UPLOAD_CHARACTERISTIC;
    /** N3: sleep records notify. */
    public static final UUID SLEEP_INFO_CHAR = vendor("ffe3");
    public static final UUID TAKE_PIC_CHARACTERISTIC = vendor("ffe4");
    public static final UUID HEART_RATE_SAMPLE_CHARACTERISTIC = vendor("ffe5");
    public static final UUID HEART_RATE_CHARACTERISTIC = vendor("ffe6");
    public static final UUID BLOOD_OXYGEN_CHARACTERISTIC = vendor("ffe7");
    public static final UUID BLOOD_PRESSURE_CHARACTERISTIC = vendor("ffe8");
    public static final UUID RATE_INFO_CHARACTERISTIC = HEART_RATE_CHARACTERISTIC;
    public static final UUID FEATURE_CHARACTERISTIC = vendor("ffe9");

    // ---- readable characteristics ----
    public static final UUID DEVICE_INFO_CHARACTERISTIC = vendor("ffea");
    public static final UUID RECORD_CHARACTERISTIC = vendor("ffeb");
    public static final UUID TEXT_CHARACTERISTIC = vendor("ffec");
    public static final UUID INFO_TEXT_CHARACTERISTIC = vendor("ffed");
    public static final UUID DATA_TEXT_CHARACTERISTIC = vendor("ffee");
    public static final UUID PADDED_TEXT_CHARACTERISTIC = vendor("ffef");
    public static final UUID SHORT_VALUE_CHARACTERISTIC = vendor("ffd1");

    // ---- DFU ----
    public static final UUID DFU_SERVICE_UUID = vendor("ffd0");
    /** D: an empty write switches the watch to its boot loader. */
    public static final UUID DFU_OTA_CHARACTERISTIC = vendor("ffd2");
    public static final UUID CONFIRM_CHARACTERISTIC = DFU_OTA_CHARACTERISTIC;

    // ---- standard battery service ----
    public static final UUID BATTERY_SERVICE = vendor("180f");
    public static final UUID BATTERY_CHARACTERISTIC = vendor("2a19");
    public static final UUID BYTE_VALUE_CHARACTERISTIC = BATTERY_CHARACTERISTIC;

    public static UUID getCommandUuid() {
        return MAIN_NOTIFY_CHARACTERISTIC;
    }

    public static UUID getDeviceCmdUuid() {
        return NOTIFY_UPLOAD_CHARACTERISTIC;
    }

    public static UUID getSleepUuid() {
        return SLEEP_INFO_CHAR;
    }

    public static UUID getTakePicUuid() {
        return TAKE_PIC_CHARACTERISTIC;
    }

    public static UUID getHeartRateSampleUuid() {
        return HEART_RATE_SAMPLE_CHARACTERISTIC;
    }

    public static UUID getHeartRateUuid() {
        return HEART_RATE_CHARACTERISTIC;
    }

    public static UUID getBloodOxygenUuid() {
        return BLOOD_OXYGEN_CHARACTERISTIC;
    }

    public static UUID getBloodPressureUuid() {
        return BLOOD_PRESSURE_CHARACTERISTIC;
    }

    public static UUID getEcgUuid() {
        return ECG_MEASUREMENT_CHARACTERISTIC;
    }
}
