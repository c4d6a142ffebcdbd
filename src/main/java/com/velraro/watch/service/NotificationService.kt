/*
 * Listens for posted system notifications and hands each one to a BleTaskRunnable on a dedicated
 * background HandlerThread. The BLE connection is read from App when the service is constructed.
 * onCreate must start the thread before any notification arrives, because the handler is lateinit,
 * and onDestroy stops the thread.
 */
package com.velraro.watch.service

import android.os.Handler
import android.os.HandlerThread
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager

import app.helpers.DebugLog

import com.velraro.watch.App

import app.ble.task.BleConnection
import app.ble.task.BleTaskRunnable

class NotificationService : NotificationListenerService() {

    @JvmField var appContainer: BleConnection
    private lateinit var handlerThread: HandlerThread
    private lateinit var handler: Handler

    init {
        appContainer = App.getInstance().bleConnectHelper
    }

    override fun onCreate() {
        super.onCreate()
        DebugLog.f("NotificationService-->onCreate()======================================================")

        //启动消息接收线程
        handlerThread = HandlerThread("send_notification")
        handlerThread.start()
        // Binding the handler to the background looper keeps notification processing off the main
        // thread.
        handler = Handler(handlerThread.looper)
    }

    override fun onDestroy() {
        super.onDestroy()
        //结束消息接收线程
        handlerThread.quit()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        DebugLog.f("onNotificationPosted--> title=$sbn")
        if (sbn != null) {
            // Null notifications are skipped, and each non-null one is queued in arrival order.
            handler.post(BleTaskRunnable(sbn, 2, this))
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        DebugLog.f("onNotificationRemoved--> sbn=$sbn")

    }

    companion object {
        const val DEFAULT_STATE = TelephonyManager.CALL_STATE_IDLE
    }
}
