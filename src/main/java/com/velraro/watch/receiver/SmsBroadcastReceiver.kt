/*
 * Handles incoming SMS broadcasts by decoding each PDU in the intent. A part is forwarded only
 * when the BLE connection is up, pushing is enabled, and the watch app list contains the SMS
 * entry. For each forwarded part, the sender's number is matched against the contacts provider to
 * find a display name. The time, name, number and body are then packed into a Message2, which a
 * BleDataTask posts on the connection's push handler.
 */
package com.velraro.watch.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.SmsMessage

import app.helpers.DebugLog

import app.util.Strings

import com.velraro.watch.App
import com.velraro.watch.ui.UiFlags

import app.device2.WatchUtils

import app.ble.task.BleConnection
import app.runnable.BleDataTask
import device.command.Message2

import java.text.SimpleDateFormat
import java.util.Date

class SmsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            Strings.logMessage("onReceive-->action=", intent.action)
        }
        // Both the intent and its extras must be non-null, or the !! throws before any message is
        // read.
        val bundle: Bundle = intent?.extras!!
        // The "pdus" extra holds one raw PDU per message part, and each is handled on its own, so
        // a multipart SMS produces one push per part.
        val pdus = bundle.get("pdus") as Array<Any>
        for (pdu in pdus) {
            val sms: SmsMessage = SmsMessage.createFromPdu(pdu as ByteArray)
            val phone: String = sms.displayOriginatingAddress
            val content: String = sms.messageBody
            val timestamp = sms.timestampMillis
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = Date(timestamp)
            val dateStr = sdf.format(date)

            // The watch message takes seconds, so the millisecond timestamp is divided and
            // truncated, for example 1700000000999 becomes 1700000000.
            val sTime: Long = timestamp / 1000
            val sContent = content
            val bleConnectHelper: BleConnection = App.getInstance().bleConnectHelper
            if (bleConnectHelper.isConnected && UiFlags.pushEnabled) {
                val appString = WatchUtils.getAppList()
                DebugLog.f("pushMessage-->appString=$appString")
                // The continue skips only this PDU; the remaining parts are still checked.
                if (!appString.contains("com.velraro.watch.sms")) {
                    continue
                }


                var sPhone: String = phone
                // Drops a leading "+86" so the lookup and the pushed number use the bare digits,
                // for example "+86123" becomes "123".
                if (phone.startsWith("+86")) {
                    sPhone = phone.substring(3)
                }

                val projection: Array<String> = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                // Exact equality on the stored NUMBER column, so a contact saved with other
                // formatting will not match and the name stays empty.
                val where = "${ContactsContract.CommonDataKinds.Phone.NUMBER} = ?"
                val sContacts = context?.contentResolver?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    where,
                    arrayOf(sPhone),
                    null
                )
                // Stays empty when the query returns null or no rows; with several matches only
                // the first row's name is used, and the cursor is closed either way.
                var name = ""
                sContacts?.run {
                    if (count > 0) {
                        moveToPosition(0)
                        name =
                            getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    }
                    close()
                }
                DebugLog.f("pushMessage-->name=$name,phone=$sPhone,time=$sTime,content=$sContent")
                val smsInfo = Message2(
                    sTime,
                    name,
                    sPhone,
                    sContent
                )
                // The task runs on the push handler's thread, not on the receiver's thread.
                bleConnectHelper.pushHandler
                    .post(
                        BleDataTask(
                            bleConnectHelper,
                            3,
                            smsInfo
                        )
                    )
            }

        }


    }
}
