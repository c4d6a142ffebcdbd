/*
 * Handles the result of one GATT characteristic write by turning a successful write into state on
 * the BleConnection. Writes to the confirm characteristic mark the connection busy and post a
 * WriteConfirmTask. Writes to the settings characteristic copy a 16-bit value from the written
 * bytes into a field chosen by the command byte. Writes to the sedentary measurement
 * characteristic set the acknowledgement flags that the retry loops in CommandTask, SportSyncTask
 * and TestResultTask poll to stop resending. A failed write is only logged.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;
import util.ByteUtils;
import java.util.UUID;
import lanvoro.Checks;
import notify.WriteConfirmTask;

public final class CharacteristicWriteTask
        implements Runnable {
    public final BleConnection device;

    public final int status;

    public final UUID uuid;

    public final byte[] data;

    @Override
    public final void run() {
        BleConnection device = this.device;
        int status = this.status;
        UUID uuid = this.uuid;
        byte[] data = this.data;
        String str = "特征写入成功";
        String hexValue;

        if (status == BluetoothGatt.GATT_SUCCESS) {
            hexValue = ByteUtils.bytesToHex(data);
            str += ",uuid=" + uuid + ",value=" + hexValue;
            if (ArrayUtils.enabled) {
                Log.i("yy", str);
            }
            if (Checks.areEqual(uuid, GattInfo.CONFIRM_CHARACTERISTIC)) {
                // Set before posting so the flag is already true when WriteConfirmTask runs on the
                // main handler.
                device.notifyBusy = true;
                device.mainHandler.post(new WriteConfirmTask(device, 1));
            } else if (Checks.areEqual(uuid, GattInfo.SETTINGS_CHARACTERISTIC)) {
                // Byte 0 is the command; for the valued commands bytes 3 and 4 hold a big-endian
                // value, so {16, x, x, 0x01, 0x02} stores 258 in sendingFlag. Those commands need
                // at least 5 bytes.
                byte command = data[0];
                if (command == 16) {
                    device.sendingFlag = (data[3] & 255) << 8 | data[4] & 255;
                } else if (command == 18) {
                    byte highByte = data[3];
                    byte lowByte = data[4];
                } else if (command == 20) {
                    device.pushingFlag = (data[3] & 255) << 8 | data[4] & 255;
                } else if (command == 22) {
                    device.syncFlag = (data[3] & 255) << 8 | data[4] & 255;
                    // Command 22 stores the same value in two fields.
                    device.pushThirdAppNotificationIndex = device.syncFlag;
                } else if (command == 24) {
                    device.packetIndex = (data[3] & 255) << 8 | data[4] & 255;
                } else if (command == 26) {
                    device.lastPacketIndex = (data[3] & 255) << 8 | data[4] & 255;
                } else if (command == 28) {
                    device.writeBusy = true;
                } else if (command == 29) {
                    device.retryCount = (data[3] & 255) << 8 | data[4] & 255;
                }
            } else if (Checks.areEqual(uuid, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC)) {
                // Only byte 0 is read: it is the command code the retry loops send, such as 11 for
                // find phone, 16 for unbind, 25 for the handle test and -127 for firmware logging,
                // and each code sets its own flags.
                byte b = data[0];
                if (b == 5) {
                    device.command5Acked = true;
                } else if (b == 6) {
                    device.command6Acked = true;
                    device.autoHeartAck = true;
                } else if (b != 7) {
                    if (b == 9) {
                        device.command9Acked = true;
                        device.languageFlag = true;
                    } else if (b == 10) {
                        device.command10Acked = true;
                        device.weatherFlag = true;
                    } else if (b == 11) {
                        device.findPhoneAcked = true;
                    } else if (b == 12) {
                        device.command12Acked = true;
                    } else if (b == 13) {
                        device.command13Acked = true;
                    } else if (b == 14) {
                        device.command14Acked = true;
                        device.bravaZoAck = true;
                    } else if (b == 15) {
                        device.command15Acked = true;
                    } else if (b == 16) {
                        device.unbindAcked = true;
                    } else if (b == 17) {
                        device.command17Acked = true;
                        device.takePicAck = true;
                    } else if (b == 18) {
                        device.command18Acked = true;
                        device.ecgTestAck = true;
                    } else if (b == 19) {
                        device.command19Acked = true;
                        device.handScreenConfigReceived = true;
                    } else if (b == 20) {
                        device.command20Acked = true;
                    } else if (b == 22) {
                        device.command22Acked = true;
                        device.charReady = true;
                    } else if (b == 23) {
                        device.command23Acked = true;
                    } else if (b == 24) {
                        device.command24Acked = true;
                    } else if (b == 25) {
                        device.command25Acked = true;
                        device.handleTestAcked = true;
                        device.alarmFlag = true;
                    } else if (b == 26) {
                        device.command26Acked = true;
                        device.sportCmdAck = true;
                    } else if (b == 27) {
                        device.command27Acked = true;
                        device.sleepFlag = true;
                    } else if (b != 28) {
                        if (b == 29) {
                            device.command29Acked = true;
                        } else if (b == 30) {
                            device.command30Acked = true;
                            device.pushFlag = true;
                        } else if (b == -127) {
                            // -127 is the byte 0x81 as a signed Java byte, the first byte
                            // CommandTask type 0 writes.
                            device.firmwareLogAcked = true;
                        }
                    }
                }
            }
        } else {
            // No flag is set on failure, so a task waiting on an acknowledgement writes again
            // after its next sleep.
            String msg = Checks.concat(status, "特征写入失败 status = ");
            if (ArrayUtils.enabled) {
                Log.i("yy", msg);
            }
        }
    }

    public CharacteristicWriteTask(final BleConnection device, final int status, final UUID uuid, final byte[] data) {
        this.device = device;
        this.status = status;
        this.uuid = uuid;
        this.data = data;
    }
}
