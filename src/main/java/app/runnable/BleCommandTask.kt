/*
 * Runs one of three jobs chosen by kind: start a camera autofocus trigger, push a phone
 * notification to a BLE device, or pass an Int progress value to a PushDataCallback. The
 * notification job packs one byte buffer, splits it into MTU-sized chunks and writes each chunk to
 * the TIME_SYNC characteristic. It rewrites a chunk until
 * BleConnection.pushThirdAppNotificationIndex equals that chunk's index. This code only resets and
 * reads that field, so its wait loop relies on the field being updated elsewhere while this thread
 * sleeps.
 */
package app.runnable

import android.hardware.camera2.CaptureRequest
import android.util.Log
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.ble.task.BleConnection
import app.helpers.ArrayUtils
import util.ByteUtils
import callback.PushDataCallback
import device.command.NotificationData
import gatt.GattInfo
import java.util.Collections
import util.DensityUtil

class BleCommandTask(target: Any?, kind: Int, payload: Any?): Runnable{

    @JvmField val target: Any? = target
    /**
     * target and payload must have the types the chosen branch casts them to, or run() throws
     * ClassCastException.
     */
    @JvmField val kind = kind as Int
    @JvmField val payload: Any? = payload

    override fun run(){
        when(kind){
            0 -> {
                triggerAutoFocus(target as q.r_2, payload as CallbackToFutureAdapter.Completer<*>?)
            }
            1 -> {
                syncNotificationData(target as BleConnection, payload as NotificationData)
            }
            else -> {
                (target as PushDataCallback).onProgress((payload as kotlin.jvm.internal.Ref.IntRef).element)
            }
        }
    }

    /**
     * When focusControl.c is false, the completer, if one is given, fails with
     * OperationCanceledException. Otherwise a request is built whose only option is
     * CONTROL_AF_TRIGGER = 1, which camera2 defines as CONTROL_AF_TRIGGER_START. The completer is
     * attached to it through q.m1_2, and the request goes to focusControl.a.q as a one-element
     * list.
     */
    private fun triggerAutoFocus(control: q.r_2, completer: CallbackToFutureAdapter.Completer<*>?){
        val focusControl = control.h
        if(!focusControl.c){
            if(completer != null){
                completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
            }
        }else{
            val builder = x.u_2.a_2()
            builder.c = 1
            builder.e = true
            val options = x.r0_2.y()
            val key = CaptureRequest.CONTROL_AF_TRIGGER
            val value: Int = 1
            // reads the option constant; the value itself is not used
            p.a_2.s
            // The id is the fixed prefix plus the key's name, here android.control.afTrigger.
            val optionId = "camera2.captureRequest.option." + key.name
            options.A(x.b_2(optionId, Any::class.java, key), value)
            builder.c(p.a_2(x.v0_2.x(options)))
            builder.b(q.m1_2(completer))
            focusControl.a.q(Collections.singletonList(builder.d()))
        }
    }

    private fun syncNotificationData(connection: BleConnection, notification: NotificationData){
        connection.pushThirdAppNotificationIndex = 0
        // Each write can carry mtu minus the 3-byte ATT overhead, and 5 of those bytes are the
        // chunk header (type, 2-byte total, 2-byte index), so mtu must exceed 8 for dataLength to
        // stay positive.
        val dataLength = connection.mtu - 3 - 5
        val dataType = byteArrayOf(0x02)
        val charset = Charsets.UTF_8
        val headSource = DensityUtil.truncate(notification.sender, 18)
        // head is sender + ':' + content, or just content when the truncated sender is blank;
        // content over 150 UTF-8 bytes is cut by DensityUtil.truncate with limit 150 and gets
        // "..." appended.
        val head = if(headSource.isBlank()){
            val content = notification.content
            if(content.toByteArray(charset).size > 150){
                DensityUtil.truncate(notification.content, 150) + "..."
            }else{
                content
            }
        }else{
            val content = notification.content
            if(content.toByteArray(charset).size > 150){
                headSource + ':' + DensityUtil.truncate(notification.content, 150) + "..."
            }else{
                headSource + ':' + notification.content
            }
        }
        val timeBytes = ByteUtils.toBytes(4, notification.time)
        // Layout: byte 0 is type 0x02, bytes 1 to 4 are the 4-byte time, bytes 5 to 23 are the
        // notification kind followed by 18 zero bytes, and head is copied from offset 24.
        val packetBuffer = ByteArray(1 + 4 + 20 + head.toByteArray(charset).size)
        System.arraycopy(dataType, 0, packetBuffer, 0, 1)
        System.arraycopy(timeBytes, 0, packetBuffer, 1, timeBytes.size)
        System.arraycopy(byteArrayOf(
                notification.kind.toByte(), 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        ), 0, packetBuffer, 5, 19)
        System.arraycopy(head.toByteArray(charset), 0, packetBuffer, 24, head.toByteArray(charset).size)

        // sends the buffer in chunks, resending each chunk until the device reports its index back
        var requestIndex = 1
        // Ceiling division: with mtu 23, dataLength is 15, so a 40-byte buffer gives 3 chunks of
        // 15, 15 and 10 bytes.
        var packetCount = if(packetBuffer.size % dataLength == 0) {
            packetBuffer.size / dataLength
        }else {
            packetBuffer.size / dataLength + 1
        }
        while (requestIndex <= packetCount) {
            val head = byteArrayOf(0x16)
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
                // Exits once the device has acknowledged this index or the link is gone; after a
                // disconnect, each remaining chunk is still written once but with no waiting.
                if(loop == connection.pushThirdAppNotificationIndex || !connection.connected || connection.gatt == null){
                    break
                }else{
                    val builder = StringBuilder()
                    builder.append("index=")
                    builder.append(requestIndex)
                    builder.append(",pushThirdAppNotificationIndex=")
                    builder.append(connection.pushThirdAppNotificationIndex)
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
