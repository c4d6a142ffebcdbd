/*
 * Decodes the result of one GATT characteristic read and routes it, by characteristic UUID, to a
 * task posted on the connection's main or info handler. A nonzero status is only logged. On
 * success each known characteristic has its own parser, from whole-payload text through
 * fixed-layout device info records to a tagged multi-field record. Unknown UUIDs, and known ones
 * whose length or leading tag byte does not match, reach no callback. Parsing runs on the thread
 * that calls run, and only the posted tasks reach listeners.
 */
package app.ble.task;

import android.util.Log;

import dispatch.InfoDispatchTask;
import app.runnable.MultiTaskRunnable;
import dispatch.TextDispatchTask;
import dispatch.ValueDispatchTask;
import gatt.GattInfo;
import app.helpers.ArrayUtils;
import util.ByteUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import lanvoro.Checks;
import device.command.DeviceInfo;
import device.command.LastData;
import text.Encodings;
import work.InfoNotifyTask;
import work.TextNotifyTask;

public final class CharacteristicReadTask
        implements Runnable {
    public final BleConnection device;

    /**
     * GATT status from the read callback; 0 is BluetoothGatt.GATT_SUCCESS and 2 is
     * GATT_READ_NOT_PERMITTED, the two cases run tells apart.
     */
    public final int status;

    public final UUID uuid;

    public final byte[] data;

    @Override
    public final void run() {
        final BleConnection device = this.device;
        final int status = this.status;
        final UUID uuid = this.uuid;
        final byte[] data = this.data;
        // data.length on the next line requires data to be non-null even when the read failed.
        String hexValue = ByteUtils.bytesToHex(data);
        String readMsg = "读取特征值status=" + status + ",uuid=" + uuid + ",size=" + data.length + ",hexValue=" + hexValue;
        if (ArrayUtils.enabled) {
            Log.i("yy", readMsg);
        }
        if (status != 0) {
            String failMsg;
            // Status 2 (read not permitted) gets its own message; every other nonzero status is
            // logged with its code.
            if (status != 2) {
                failMsg = Checks.concat(status, "特征读取失败 status = ");
                if (ArrayUtils.enabled) {
                    Log.i("yy", failMsg);
                }
            } else if (ArrayUtils.enabled) {
                failMsg = "无可读权限";
                Log.i("yy", failMsg);
            }
        } else {
            if (Checks.areEqual(uuid, GattInfo.TEXT_CHARACTERISTIC)) {
                String value = new String(data, Encodings.DEFAULT_CHARSET);
                // The payload is decoded whole with Encodings.DEFAULT_CHARSET and no padding is
                // trimmed; this and the next text characteristics differ only in which task and
                // type carry the string.
                device.mainHandler.post(new TextDispatchTask(device, 2, value));
            } else if (Checks.areEqual(uuid, GattInfo.INFO_TEXT_CHARACTERISTIC)) {
                String value = new String(data, Encodings.DEFAULT_CHARSET);
                device.mainHandler.post(new TextNotifyTask(device, 2, value));
            } else if (Checks.areEqual(uuid, GattInfo.PADDED_TEXT_CHARACTERISTIC)) {
                // Only payloads of exactly 13 bytes are decoded; for example bytes {7, 'A', 0,
                // 'B', 0, ...} become "AB", because index 0 is skipped and zero bytes anywhere are
                // dropped.
                if (data.length == 13) {
                    // keeps the non-zero bytes after the first one
                    ArrayList<Integer> list = new ArrayList<>();
                    int length = data.length;
                    int next;
                    for (int index = 0; index < length; index = next) {
                        byte b = data[index];
                        next = index + 1;
                        if (index > 0 && b != 0) {
                            list.add(Integer.valueOf(b));
                        }
                    }
                    // Copies the kept bytes into an array sized to the count, so they can be
                    // decoded as one string.
                    byte[] aByteArray = new byte[list.size()];
                    Iterator<Integer> iterator = list.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        aByteArray[position] = (byte) iterator.next().intValue();
                        position++;
                    }
                    String value = new String(aByteArray, Encodings.DEFAULT_CHARSET);
                    // Type 0 makes CallbackTask hand the name to the connection's device name
                    // callback.
                    device.mainHandler.post(new CallbackTask(device, value, 0));
                }
            } else if (Checks.areEqual(uuid, GattInfo.DEVICE_INFO_CHARACTERISTIC)) {
                // Two layouts share this UUID, told apart by length, and both need data[0] == 1:
                // bytes 1 to 4 are single unsigned values, bytes 5-6 and 7-8 are big-endian 16-bit
                // values (0x01, 0x02 gives 258), then a 13-byte model, a 9-byte firmware and a
                // 12-byte protocol field at offsets 9, 22 and 31.
                if (data.length == 43) {
                    if (data[0] == 1) {
                        int value1 = data[1] & 255;
                        int value2 = data[2] & 255;
                        int value3 = data[3] & 255;
                        int value4 = data[4] & 255;
                        int value5 = (data[5] & 255) << 8 | data[6] & 255;
                        int value6 = (data[7] & 255) << 8 | data[8] & 255;
                        byte[] bArr = new byte[13];
                        byte[] bArr2 = new byte[9];
                        byte[] bArr3 = new byte[12];
                        System.arraycopy(data, 9, bArr, 0, 13);
                        System.arraycopy(data, 22, bArr2, 0, 9);
                        System.arraycopy(data, 31, bArr3, 0, 12);
                        String model = ArrayUtils.bytesToStringSkipZeros(bArr);
                        String firmwareVersion = ArrayUtils.bytesToStringSkipZeros(bArr2);
                        String protocolVersion = ArrayUtils.bytesToStringSkipZeros(bArr3);
                        StringBuilder sb = new StringBuilder();
                        sb.append("model=");
                        sb.append(model);
                        sb.append(",firmwareVersion=");
                        sb.append(firmwareVersion);
                        sb.append(",protocolVersion=");
                        sb.append(protocolVersion);
                        String infoMsg = sb.toString();
                        if (ArrayUtils.enabled) {
                            Log.i("yy", infoMsg);
                        }
                        // The 43-byte layout has no adapter number, so "0" is passed in its place
                        // and the result goes out through InfoDispatchTask with type 5.
                        DeviceInfo deviceInfo = new DeviceInfo(value1, value2, model, value3, value4, value5, value6, firmwareVersion, protocolVersion, "0");
                        device.infoHandler.post(new InfoDispatchTask(device, 5, deviceInfo));
                    }
                } else if (data.length == 47) {
                    if (data[0] == 1) {
                        int value1 = data[1] & 255;
                        int value2 = data[2] & 255;
                        int value3 = data[3] & 255;
                        int value4 = data[4] & 255;
                        int value5 = (data[5] & 255) << 8 | data[6] & 255;
                        int value6 = (data[7] & 255) << 8 | data[8] & 255;
                        byte[] bArr = new byte[13];
                        byte[] bArr2 = new byte[9];
                        byte[] bArr3 = new byte[12];
                        byte[] bArr4 = new byte[4];
                        System.arraycopy(data, 9, bArr, 0, 13);
                        System.arraycopy(data, 22, bArr2, 0, 9);
                        System.arraycopy(data, 31, bArr3, 0, 12);
                        System.arraycopy(data, 43, bArr4, 0, 4);
                        String model = ArrayUtils.bytesToStringSkipZeros(bArr);
                        String firmwareVersion = ArrayUtils.bytesToStringSkipZeros(bArr2);
                        String protocolVersion = ArrayUtils.bytesToStringSkipZeros(bArr3);
                        String adapterNum = ArrayUtils.bytesToStringSkipZeros(bArr4);
                        StringBuilder sb = new StringBuilder();
                        sb.append("model=");
                        sb.append(model);
                        sb.append(",firmwareVersion=");
                        sb.append(firmwareVersion);
                        sb.append(",protocolVersion=");
                        sb.append(protocolVersion);
                        sb.append(",adapterNum=");
                        sb.append(adapterNum);
                        String infoMsg = sb.toString();
                        if (ArrayUtils.enabled) {
                            Log.i("yy", infoMsg);
                        }
                        DeviceInfo deviceInfo = new DeviceInfo(value1, value2, model, value3, value4, value5, value6, firmwareVersion, protocolVersion, adapterNum);
                        device.infoHandler.post(new InfoNotifyTask(device, 2, deviceInfo));
                    }
                }
            } else if (Checks.areEqual(uuid, GattInfo.DATA_TEXT_CHARACTERISTIC)) {
                String value = new String(data, Encodings.DEFAULT_CHARSET);
                device.mainHandler.post(new ValueDispatchTask(device, 3, value));
            } else if (Checks.areEqual(uuid, GattInfo.BYTE_VALUE_CHARACTERISTIC)) {
                // Only the first byte is forwarded; an empty payload throws
                // ArrayIndexOutOfBoundsException here.
                byte value = data[0];
                device.mainHandler.post(new ResultDeliverTask(value, device));
            } else if (Checks.areEqual(uuid, GattInfo.SHORT_VALUE_CHARACTERISTIC)) {
                // Accepted only when byte 0 is 2; bytes 1-2 form an unsigned big-endian value, so
                // 0x01 0xF4 gives 500. Payloads shorter than 3 bytes throw.
                if (data[0] == 2) {
                    int value = (data[1] & 255) << 8 | data[2] & 255;
                    device.mainHandler.post(new NullCheckTask(value, device));
                }
            } else if (Checks.areEqual(uuid, GattInfo.RECORD_CHARACTERISTIC) && (data[0] & 255) == 12) {
                final int value1to2 = (data[1] & 255) << 8 | data[2] & 255;
                final int value3to4 = (data[3] & 255) << 8 | data[4] & 255;
                final int byte5 = data[5] & 255;
                final int byte6 = data[6] & 255;
                final int byte7 = data[7] & 255;
                final int byte8 = data[8] & 255;
                final int byte9 = data[9] & 255;
                final int byte10 = data[10] & 255;
                final int value11to12 = (data[11] & 255) << 8 | data[12] & 255;
                final int value13to14 = (data[13] & 255) << 8 | data[14] & 255;
                // Four bytes combine big-endian into a signed int, so a first byte of 0x80 or
                // above yields a negative value.
                final int value15to18 = (data[15] & 255) << 24 | (data[16] & 255) << 16 | (data[17] & 255) << 8 | data[18] & 255;
                // the trailing fields are only present in longer records
                final short shortValue = data.length >= 21 ? (short) ((data[19] & 255) << 8 | data[20] & 255) : (short) 0;
                final int byte21 = data.length >= 22 ? data[21] & 255 : 0;
                // The signed 16-bit value is scaled by one tenth: 0x00FB (251) gives 25.1, and
                // 0xFFFF gives -0.1 because of the short cast.
                final float floatValue = (float) shortValue / 10;
                final int byte22 = data.length >= 23 ? data[22] & 255 : 0;
                LastData lastData = new LastData(value1to2, value3to4, byte5, byte6, byte7, byte9, byte8, byte10, value11to12, value13to14, value15to18, floatValue, byte21, byte22);
                // Delivered on the main handler as MultiTaskRunnable type 4.
                device.mainHandler.post(new MultiTaskRunnable(device, 4, lastData));
            }
        }
    }

    public CharacteristicReadTask(final BleConnection device, final int status, final UUID uuid, final byte[] data) {
        this.device = device;
        this.status = status;
        this.uuid = uuid;
        this.data = data;
    }
}
