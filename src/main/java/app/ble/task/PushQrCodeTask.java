/*
 * Splits a string into numbered packets and writes them one at a time, resending each until the
 * connection reports it received. The type byte and UTF-8 content are packed into one buffer, cut
 * into chunks that fit the MTU, and each chunk is prefixed with command byte 29, the page count
 * and the page index. retryCount holds the last acknowledged index, and other connection code must
 * update it for each page or the loop keeps resending. Content over the length limit is dropped
 * without sending anything.
 */
package app.ble.task;

import android.util.Log;


import app.helpers.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import util.ByteUtils;

import gatt.GattInfo;

import kotlin.text.Charsets;

public final class PushQrCodeTask implements Runnable {
    public final BleConnection connection;
    public final int type;
    public final String content;

    @Override
    public final void run() {
        try {
            BleConnection bleConnection = this.connection;
            int i = this.type;
            String str = this.content;
            Intrinsics.checkNotNullParameter(bleConnection, "this$0");
            // retryCount serves as the acknowledged page index; resetting it to 0 keeps a leftover
            // value of 1 from marking the first page as received before it is sent.
            bleConnection.retryCount = 0;
            // Chunk size per packet: MTU minus 3 bytes of ATT header minus 5, which matches the
            // packet header built below when each toBytes call returns two bytes; an MTU of 23
            // gives 15.
            int mmtu = bleConnection.mtu - 3 - 5;
            byte[] typeBytes = {(byte) i};
            byte[] contentBytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(contentBytes, "(this as java.lang.String).getBytes(charset)");
            // The length counts the content plus one byte. The buffer built below is one byte
            // larger still and ends with a single zero byte after the content.
            int qrCodeByteLength = contentBytes.length + 1;
            String qrCodeByteLengthMsg = Intrinsics.stringPlus("pushQRCode-->contentByteLength=", qrCodeByteLength);
            if (ArrayUtils.enabled) {
                Log.i("yy", qrCodeByteLengthMsg);
            }
            // The limit applies to the content plus one, so at most 511 content bytes are
            // accepted; over that, the method returns with nothing written.
            if (qrCodeByteLength > 512) {
                //最大512字节
                if (ArrayUtils.enabled) {
                    Log.i("yy", "code length exceeds the limit of 512");
                    return;
                }
                return;
            }


            int dataLength = qrCodeByteLength + 1;
            byte[] packageArray = new byte[dataLength];
            System.arraycopy(typeBytes, 0, packageArray, 0, 1);
            System.arraycopy(contentBytes, 0, packageArray, 1, contentBytes.length);
            // Ceiling division: dataLength 40 with mmtu 15 gives 2 full pages plus a remainder of
            // 10, so pageCount is 3.
            int total = dataLength / mmtu;
            int pageCount;
            if (dataLength % mmtu == 0) {
                pageCount = total;
            } else {
                pageCount = total + 1;
            }
            int index = 1;
            if (1 > pageCount) {
                return;
            }

            while (true) {
                byte[] header = new byte[]{29};
                int nextIndex = index + 1;
                byte[] pageCountBytes = ByteUtils.toBytes(2, pageCount);
                byte[] indexBytes = ByteUtils.toBytes(2, index);
                // Every page except the last carries mmtu bytes; the last carries the rest, for
                // example 40 - 15 * 2 = 10 for page 3 in the example above.
                int chunkLength = index == pageCount ? dataLength - mmtu * (index - 1) : mmtu;
                int packetLength = pageCountBytes.length + 1 + indexBytes.length + chunkLength;
                byte[] packet = new byte[packetLength];
                System.arraycopy(header, 0, packet, 0, 1);
                System.arraycopy(pageCountBytes, 0, packet, 1, pageCountBytes.length);
                System.arraycopy(indexBytes, 0, packet, pageCountBytes.length + 1, indexBytes.length);
                System.arraycopy(packageArray, mmtu * (index - 1), packet, pageCountBytes.length + 1 + indexBytes.length, chunkLength);
                String mCurrentPacket = Intrinsics.stringPlus("index=", index);
                if (ArrayUtils.enabled) {
                    Log.i("yy", mCurrentPacket);
                }
                // The first send of each page is unconditional and is followed by a 10 ms pause.
                bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.TIME_SYNC_CHARACTERISTIC, packet);
                Thread.sleep(10);
                // The page is resent after each writeIntervalMs wait until retryCount equals its
                // index, or the link or gatt is gone; a lost link makes every later page skip its
                // wait.
                while (index != bleConnection.retryCount && bleConnection.connected && bleConnection.gatt != null) {
                    String indexMsg = "index=" + index + ",pushQRCodeIndex=" + bleConnection.retryCount;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", indexMsg);
                    }
                    Thread.sleep(bleConnection.writeIntervalMs);
                    bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.TIME_SYNC_CHARACTERISTIC, packet);
                    Thread.sleep(10);
                }

                // A fixed gap after each page, including the last one, before the loop moves on or
                // ends.
                Thread.sleep(bleConnection.writeIntervalMs);
                if (index == pageCount) {
                    break;
                }
                index = nextIndex;
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public PushQrCodeTask(BleConnection bleConnection, int i, String str) {
        this.connection = bleConnection;
        this.type = i;
        this.content = str;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
