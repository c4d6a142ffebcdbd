/*
 * Shows the stored environment temperature in the chosen unit and drives a timed measurement over
 * the application's shared BLE connection. initViews formats the saved reading, asks the
 * connection for its status through a callback, and wires the back and start buttons to listener
 * objects. The public 60-second countdown sends a command with sensorType every fifth tick and
 * updates the remaining-time text. When it finishes it resets the screen; when the activity is
 * destroyed the timer is cancelled. In both cases, if the link is still connected, sendPair is
 * called with sensorType and 0.
 */
package com.velraro.watch.ui.home.envtemperature

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import app.ui.listeners.ActionClickListener

import base.BaseVmActivity

import app.ble.task.BleConnection

import com.velraro.app.hwearpro.R
import com.velraro.watch.App

import databinding.EnvTemperatureBinding

import envtemp.EnvTemperatureCallback

import java.util.Locale

import pl.droidsonroids.gif.GifImageView

import ui.listeners.SwitchClickListener

import app.device2.AppPreferences
import app.device2.StatusBarUtils

import views.ViewFinder

class EnvTemperatureActivity : BaseVmActivity<EnvTemperatureBinding>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Counts ticks between commands and is reset to 0 after every fifth tick.
     */
    private var tickCount = 0
    /**
     * Taken from the application instance, so this activity uses the same connection object as the
     * rest of the app.
     */
    @JvmField var envSensor: BleConnection = App.instance.bleConnectHelper
    @JvmField
    val sensorType = 4

    /**
     * Runs for 60000 ms in 1000 ms steps. Nothing in this class starts it, and onDestroy cancels
     * it.
     */
    @JvmField val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            binding.tvMode.text = getString(R.string.start_handle_test)
            binding.tvCountDownTime.text = getString(R.string.rest_time)
            binding.ivAnimation.visibility = View.INVISIBLE
            val connected: Boolean = envSensor.isConnected
            // The pair message is only sent while the link is up, the same check onDestroy makes.
            if (connected) envSensor.sendPair(sensorType, 0)
        }

        override fun onTick(l: Long) {
            // Integer division truncates, so 59999 ms remaining shows as 59.
            val lastTime = (l / 1000).toInt()
            tickCount++
            if (tickCount == 5)
            {
                tickCount = 0
                // With one tick per second, this sends the command about every five seconds, on
                // the fifth, tenth and later ticks.
                envSensor.sendCommand(sensorType)
            }
            // 千万不要忘记更新UI, 这个函数运行在主线程.
            val text = getString(R.string.remain) + lastTime.toString() +
                    getString(R.string.second)
            binding.tvCountDownTime.text = text
        }
    }

    /**
     * id holds the view being looked up, so the exception names the first missing one. category_tv
     * and title_view are only checked for presence and are not passed to the binding.
     */
    override fun createBinding(): EnvTemperatureBinding {
        val view = layoutInflater.inflate(R.layout.activity_env_temperature, null, false)
        // 依次查找必需的子视图, 缺失时报出对应的资源名
        var id = R.id.back_iv
        val backIv = ViewFinder.find(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.btn_start_handle_test
            val tvMode = ViewFinder.find(R.id.btn_start_handle_test, view) as TextView?
            if (tvMode != null) {
                id = R.id.category_tv
                if (ViewFinder.find(R.id.category_tv, view) as TextView? != null) {
                    id = R.id.count_down_time
                    val tvCountDownTime = ViewFinder.find(R.id.count_down_time, view) as TextView?
                    if (tvCountDownTime != null) {
                        id = R.id.handle_test_result
                        val handleTestResult = ViewFinder.find(R.id.handle_test_result, view) as TextView?
                        if (handleTestResult != null) {
                            id = R.id.iv_animation
                            val ivAnimation = ViewFinder.find(R.id.iv_animation, view) as GifImageView?
                            if (ivAnimation != null) {
                                id = R.id.title_view
                                if (ViewFinder.find(R.id.title_view, view) as RelativeLayout? != null) {
                                    id = R.id.tv_unit
                                    val tvUnit = ViewFinder.find(R.id.tv_unit, view) as TextView?
                                    if (tvUnit != null) {
                                        return EnvTemperatureBinding(
                                            view as NestedScrollView, backIv, tvMode, tvCountDownTime,
                                            handleTestResult, ivAnimation, tvUnit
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

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        // 按温度单位显示保存的环境温度, 华氏度时换算并保留一位小数
        binding.tvUnit.text = if (AppPreferences.temperatureUnit == 1) "\u2109" else "\u2103"
        // The stored value is in tenths of a degree, so 253 becomes 25.3. Locale.ENGLISH keeps '.'
        // as the decimal point, so toFloat can parse the text back.
        val temperature =
                String.format(Locale.ENGLISH, "%.1f", AppPreferences.handleEnvTemperature / 10f).toFloat()
        // For Fahrenheit, 25.3 gives 9 × 25.3 / 5 + 32 = 77.54; times 10 this is 775.4, which
        // rounds to 775 and divides by 10.0 to 77.5. Celsius shows the one-decimal value as it is.
        binding.handleTestResult.text =
                (if (AppPreferences.temperatureUnit == 1)
                    (Math.round((9 * temperature / 5 + 32) * 10f) / 10.0).toString().toFloat()
                else temperature).toString()

        binding.backIv.setOnClickListener(SwitchClickListener(this, 4))

        envSensor.queryStatus(EnvTemperatureCallback(this))

        binding.tvMode.setOnClickListener(ActionClickListener(this, 5))

    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling first stops further onTick calls from sending commands or touching the views
        // during teardown.
        countDownTimer.cancel()
        val connected: Boolean = envSensor.isConnected
        if (connected) envSensor.sendPair(sensorType, 0)
    }
}
