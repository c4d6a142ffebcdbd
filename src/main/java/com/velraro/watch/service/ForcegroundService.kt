/*
 * Keeps the app running as a foreground service and drives a repeating BLE reconnect loop.
 * onCreate enters the foreground with a "disconnected" notification and registers a receiver for
 * Bluetooth adapter state changes. Each onStartCommand resets the loop and starts it again. Every
 * ten seconds the loop tries to reconnect, but only while the adapter is enabled and
 * MapViewDelegate reports the foreground. The receiver tears down the connection when Bluetooth
 * turns off and reconnects when it turns on, and onDestroy stops the loop and undoes both the
 * teardown and the registration.
 */
package com.velraro.watch.service

import android.app.Notification
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import app.helpers.DebugLog

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App

import map.MapViewDelegate

import app.device2.BleReconnector
import app.device2.NotificationHelper

class ForcegroundService : Service() {

    private var connectIndex = 0
    private val connectIntervalMs: Long = 10 * 1000
    /**
     * Created without an explicit looper, so it binds to the constructing thread's looper, and
     * connectRunnable runs there.
     */
    private var handler: Handler = Handler()

    private val connectRunnable = object : Runnable {
        override fun run() {
            connectIndex++

            //检查蓝牙是否打开
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val isEnableBlue = mBluetoothAdapter.isEnabled
            android.util.Log.i("gg", "connectBle start index=$connectIndex,blue isEnable=$isEnableBlue,isForeground=${MapViewDelegate.isForeground}")
            // When skipped, this tick does nothing, but the runnable is still rescheduled below.
            if(!isEnableBlue || !MapViewDelegate.isForeground) {
                //放在后台的时候，就不要去重连了
            }else{
                BleReconnector.reconnectBle()
            }
            // Rescheduling happens on every path, so the loop only ends through removeCallbacks in
            // onDestroy or onStartCommand.
            this@ForcegroundService.handler.postDelayed(this, connectIntervalMs)
        }
    }

    override fun onCreate() {
        super.onCreate()
        DebugLog.f("ForcegroundService-->onCreate()")
        //startForeground
        val notify: Notification = NotificationHelper.createNotification(this, this.resources.getString(R.string.notification_desc_disconnected))
        // A started foreground service must call startForeground with a notification, and this one
        // shows the disconnected text.
        this.startForeground(1, notify)

        //监听蓝牙状态
        val bleFilter = IntentFilter()
        bleFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Chooses between the registerReceiver overload that takes export flags and the plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(bluetoothStateReceiver, bleFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(bluetoothStateReceiver, bleFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.f("ForcegroundService-->onDestroy()")
        // Stopping the loop before tearing down the connection keeps a pending tick from starting
        // a reconnect after teardown.
        handler.removeCallbacks(connectRunnable)
        App.getInstance().bleConnectHelper.onDestroy()
        stopForeground(true)
        //取消监听
        unregisterReceiver(bluetoothStateReceiver)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        DebugLog.f("ForcegroundService-->onStartCommand()")
        // START_STICKY，设置为常驻
        connectIndex = 0
        // Clears anything already queued so repeated start commands never run two loops at once;
        // the first attempt then runs right away.
        handler.removeCallbacksAndMessages(null)
        handler.post(connectRunnable)
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand may then receive a null intent.
        return START_STICKY
    }

    init {
        // created but never registered with TelephonyManager
        CallStateListener()
    }

    private val bluetoothStateReceiver = BluetoothStateReceiver()

    class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                //获得蓝牙状态
                val state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.STATE_OFF)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        DebugLog.f("蓝牙已关闭")
                        //清理资源
                        App.getInstance().bleConnectHelper.onDestroy()
                        // Tells observers of this LiveEventBus key that Bluetooth went off.
                        LiveEventBus.get<String>("ACTION_BLE_FEATURE_OFF").post("ble off")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        DebugLog.f("蓝牙已打开")
                        BleReconnector.reconnectBle()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = TelephonyManager.CALL_STATE_IDLE
    }

    private inner class CallStateListener : PhoneStateListener() {

        var lastCallState = DEFAULT_STATE //上次状态
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            super.onCallStateChanged(state, incomingNumber)
            DebugLog.f("state=$state,incomingNumber=$incomingNumber")
            when (state) {
                TelephonyManager.CALL_STATE_IDLE ->
                    //空闲中
                    DebugLog.f("空闲中")

                TelephonyManager.CALL_STATE_OFFHOOK ->
                    //接听中
                    DebugLog.f("接听中")

                TelephonyManager.CALL_STATE_RINGING ->
                    //响铃中
                    DebugLog.f("响铃中")

            }
            // A hang-up is any move to IDLE from a non-idle state, such as RINGING to IDLE or
            // OFFHOOK to IDLE; in every other case the new state is simply stored, so IDLE to IDLE
            // logs nothing extra.
            if (state == TelephonyManager.CALL_STATE_IDLE && lastCallState != TelephonyManager.CALL_STATE_IDLE) {
                //挂断
                DebugLog.f( "挂断")
                lastCallState = DEFAULT_STATE
            }else {
                lastCallState = state
            }
        }
    }
}
