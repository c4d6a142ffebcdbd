/*
 * Runs one of four jobs chosen by kind: call b on an x.e_2, remove an entry from a shared
 * collection under a lock, keep enabling ECG notifications on a BLE connection, or push a text
 * message to the device. The message job packs one buffer and splits it into chunks headed 0x14.
 * It rewrites each chunk until BleConnection.pushingFlag equals that chunk's index, the same
 * scheme as the notification push in BleCommandTask. Both BLE jobs block the running thread with
 * sleeps until they finish or the link drops.
 */
package app.runnable

import android.util.Log
import app.ble.task.BleConnection
import app.helpers.ArrayUtils
import util.ByteUtils
import callback.BleCallback
import device.command.EcgSample
import device.command.Message2
import gatt.GattInfo
import util.DensityUtil

class BleDataTask(target: Any?, kind: Int, payload: Any?): Runnable {

    @JvmField val target: Any? = target
    @JvmField val kind = kind as Int
    @JvmField val payload: Any? = payload

    override fun run(){
        when (kind){
            0 -> {
                (target as x.e_2).b(payload as x.g_2)
            }
            1 -> {
                val registry = target as x.o_2
                val camera = payload as x.m
                // The lock on registry.a makes the removal and the empty check one step. When the
                // last entry leaves, e gets set(null) and then e and d are cleared, so e must be
                // non-null at that point or !! throws.
                synchronized(registry.a) {
                    registry.c.remove(camera)
                    if (registry.c.isEmpty()) {
                        registry.e!!.set(null)
                        registry.e = null
                        registry.d = null
                    }
                }
            }
            2 -> {
                listenEcgTestData(target as BleConnection, payload as BleCallback<List<EcgSample>>)
            }
            else -> {
                pushMessage(target as BleConnection, payload as Message2)
            }
        }
    }

    private fun listenEcgTestData(connection: BleConnection, callback: BleCallback<List<EcgSample>>){
        // Reset before the loop, so a stop flag left from an earlier run cannot end this one after
        // a single pass.
        connection.ecgStopped = false
        connection.historyCallback = callback
        if(ArrayUtils.enabled)Log.i("yy", "listenEcgTestData start")
        // Runs at least once and re-enables notification every pollIntervalMs until ecgStopped is
        // set (by the watch's answer to the descriptor write) or the link drops. It blocks the
        // calling thread meanwhile.
        do {
            connection.setNotification(true, GattInfo.SEDENTARY_SERVICE, GattInfo.ECG_MEASUREMENT_CHARACTERISTIC, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
            Thread.sleep(connection.pollIntervalMs)
        } while (!connection.ecgStopped && connection.connected && connection.gatt != null)
        if(ArrayUtils.enabled)Log.i("yy", "listenEcgTestData end")
    }

    /**
     * Follows the same chunked transfer as syncNotificationData, with data type 0x01, chunk header
     * 0x14 and pushingFlag as the acknowledgement. connection.mtu must exceed 8 for dataLength to
     * stay positive.
     */
    private fun pushMessage(connection: BleConnection, entity: Message2) {
        val charset = Charsets.UTF_8
        connection.pushingFlag = 0
        val dataLength = connection.mtu - 3 - 5
        val dataType = byteArrayOf(0x01)
        val timeBytes = ByteUtils.toBytes(4, entity.time)
        var headSource = DensityUtil.truncate(entity.name, 12)
        var sourcePhone = DensityUtil.truncate(entity.phone, 17)
        val nameBytes = headSource.toByteArray(charset)
        val numberBytes = sourcePhone.toByteArray(charset)
        // The label is the truncated name, else the phone, else empty. head is label + ':' +
        // content, so an empty label still leaves a leading ':'. Content over 150 UTF-8 bytes is
        // cut to 150 and gets "..." appended.
        val char = if(headSource.isBlank()){
            if(sourcePhone.isBlank()){
                ""
            }else{
                "$sourcePhone"
            }
        }else{
            "$headSource"
        }
        val head = if(entity.content.toByteArray(charset).size > 150){
            char + ':' + DensityUtil.truncate(entity.content, 150) + "..."
        }else{
            char + ':' + entity.content
        }
        // Layout: byte 0 is the type, bytes 1 to 4 the time, the name from offset 5, the phone
        // from offset 18 and head from offset 36. The name must stay within 13 bytes and the phone
        // within 18, or the next field overwrites their tail.
        val packetBuffer = ByteArray(head.toByteArray(charset).size + 1 + 36)
        System.arraycopy(dataType, 0, packetBuffer, 0, 1)
        System.arraycopy(timeBytes, 0, packetBuffer, 1, timeBytes.size)
        System.arraycopy(nameBytes, 0, packetBuffer, 5, nameBytes.size)
        System.arraycopy(numberBytes, 0, packetBuffer, 18, numberBytes.size)
        System.arraycopy(head.toByteArray(charset), 0, packetBuffer, 36, head.toByteArray(charset).size)

        // sends the buffer in chunks, resending each chunk until the device reports its index back
        var requestIndex = 1
        // Ceiling division: mtu 20 gives dataLength 12, and a 50-byte buffer gives 5 chunks, the
        // last holding 50 - 4*12 = 2 bytes.
        var packetCount = if(packetBuffer.size % dataLength == 0) {
            packetBuffer.size / dataLength
        }else {
            packetBuffer.size / dataLength + 1
        }
        while (requestIndex <= packetCount) {
            val head = byteArrayOf(0x14)
            val totalNum = ByteUtils.toBytes(2, packetCount)
            val indexBytes = ByteUtils.toBytes(2, requestIndex)
            val length = if(requestIndex == packetCount){
                packetBuffer.size - ((requestIndex - 1) * dataLength)
            }else{
                dataLength
            }
            val caesarBytes = ByteArray(head.size + totalNum.size + indexBytes.size + length)
            System.arraycopy(head, 0, caesarBytes, 0, head.size)
            System.arraycopy(totalNum, 0, caesarBytes, 1, totalNum.size)
            System.arraycopy(indexBytes, 0, caesarBytes, head.size + totalNum.size, indexBytes.size)
            System.arraycopy(packetBuffer, (requestIndex - 1) * dataLength, caesarBytes, 1 + totalNum.size + indexBytes.size, length)

            if(ArrayUtils.enabled)Log.i("yy", "index=" + requestIndex)
            connection.writeCharacteristic(GattInfo.SEDENTARY_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, caesarBytes)
            Thread.sleep(10L)
            val loop = requestIndex
            while(true) {
                // Rewrites the chunk every writeIntervalMs plus 10 ms until pushingFlag equals
                // this index or the connection is gone.
                if(loop == connection.pushingFlag || !connection.connected || connection.gatt == null){
                    break
                }else{
                    val builder = StringBuilder()
                    builder.append("index=")
                    builder.append(requestIndex)
                    builder.append(",pushMessageIndex=")
                    builder.append(connection.pushingFlag)
                    if(ArrayUtils.enabled)Log.i("yy", builder.toString())
                    Thread.sleep(connection.writeIntervalMs)
                    connection.writeCharacteristic(GattInfo.SEDENTARY_SERVICE, GattInfo.TIME_SYNC_CHARACTERISTIC, caesarBytes)
                    Thread.sleep(10L)
                }
            }
            Thread.sleep(connection.writeIntervalMs)
            requestIndex++
        }
    }

}
