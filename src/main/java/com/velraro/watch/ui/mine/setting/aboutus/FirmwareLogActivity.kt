/*
 * Lets the user send firmware log commands to a connected watch and shows the current logging
 * state and the path of the log file. Each button first calls isConnected, which shows a toast and
 * blocks the command when the app-wide connection helper reports no link. The state label comes
 * from UiFlags.firmwareLogEnabled: refreshLogEnable reads it once during setup and again whenever
 * an event is posted on the LiveEventBus key observed in initData. createBinding inflates the
 * layout and throws with the name of the first required child view that is missing.
 */
package com.velraro.watch.ui.mine.setting.aboutus

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import app.json.ChangeObserver
import app.device2.StatusBarUtils
import base.BaseActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.FirmwareLogBinding

/**
 * 固件日志
 */
class FirmwareLogActivity : BaseActivity<FirmwareLogBinding>() {

    /**
     * Taken from the application holder when the activity is created; all three buttons send
     * through this one helper.
     */
    @JvmField var connection = App.AppHolder.instance.bleConnectHelper

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))

        // Runs before the listeners are set, so the label shows the last known state even if no
        // update event ever arrives.
        refreshLogEnable()

        // The path is only displayed; nothing here reads or writes this file.
        val logPath = getExternalFilesDir(null)?.absolutePath + "/FirmwareLog.txt"
        binding.tvLogPath.text = logPath

        binding.flBack.setOnClickListener {
            finish()
        }
        binding.getLogEnable.setOnClickListener {
            if (isConnected()) {
                // Command 128 is passed straight to the helper; no reply is handled here, and the
                // label changes only when the update event fires.
                connection.sendCommand(128)
            }
        }
        binding.openLog.setOnClickListener {
            if (isConnected()) {
                // 1 here and 0 for closeLog below; neither button changes the label directly, both
                // wait for the update event.
                connection.firmwareLogEnable(1)
            }
        }

        binding.closeLog.setOnClickListener {
            if (isConnected()) {
                connection.firmwareLogEnable(0)
            }
        }
    }

    override fun createBinding(): FirmwareLogBinding {
        val view = layoutInflater.inflate(R.layout.activity_firmware_log, null, false)
        // id is moved forward before each lookup so the exception names the first view that is
        // missing.
        var id = R.id.closeLog
        val closeLog = ViewBindings.findChildViewById<Button>(view, R.id.closeLog)
        if (closeLog != null) {
            id = R.id.fl_back
            val flBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
            if (flBack != null) {
                id = R.id.getLogEnable
                val getLogEnable = ViewBindings.findChildViewById<Button>(view, R.id.getLogEnable)
                if (getLogEnable != null) {
                    id = R.id.openLog
                    val openLog = ViewBindings.findChildViewById<Button>(view, R.id.openLog)
                    if (openLog != null) {
                        id = R.id.title_view
                        // title_view and tv_title are only checked for presence and are not passed
                        // to the binding.
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                            id = R.id.tvLogEnable
                            val tvLogEnable = ViewBindings.findChildViewById<TextView>(view, R.id.tvLogEnable)
                            if (tvLogEnable != null) {
                                id = R.id.tvLogPath
                                val tvLogPath = ViewBindings.findChildViewById<TextView>(view, R.id.tvLogPath)
                                if (tvLogPath != null) {
                                    id = R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                        // The root is cast to LinearLayout, so the layout's root
                                        // must be of that type.
                                        return FirmwareLogBinding(
                                            view as LinearLayout, closeLog, flBack, getLogEnable, openLog,
                                            tvLogEnable, tvLogPath
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns the helper's isConnected flag, and shows a short toast before returning false so
     * each button gives feedback when nothing is sent.
     */
    fun isConnected(): Boolean {
        if (connection.isConnected) {
            return true
        }
        Toast.makeText(this, "\u8fde\u63a5\u5df2\u65ad\u5f00\uff0c\u8bf7\u91cd\u65b0\u8fde\u63a5", Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Maps the flag to one of two string resources; it reads only the flag and asks the device for
     * nothing.
     */
    fun refreshLogEnable() {
        if (com.velraro.watch.ui.UiFlags.firmwareLogEnabled) {
            binding.tvLogEnable.text = getString(R.string.set_location_btn_ok)
        } else {
            binding.tvLogEnable.text = getString(R.string.close)
        }
    }

    override fun initData() {
        // The Int payload is ignored, so any post on this key just re-reads the flag; observing
        // with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("ACTION_FIRMWARE_LOG_ENABLE_DATA_UPDATE", Int::class.javaObjectType)
            .observe(this, ChangeObserver {
                refreshLogEnable()
            })
    }

    companion object
}
