/*
 * Shows temperature history in three TemperatureDimFragment pages (day, week, month) and, when the
 * device config enables body_temperature2, runs a 60-second manual measurement over the shared
 * BleConnection. The start button sends sendPair(channel, 40) and starts countDownTimer, which
 * sends sendCommand(channel) on every fifth tick and shows the seconds left. When it finishes, it
 * resets the button and text, sends sendPair(channel, 0) if connected, and reloads all three
 * pages. onDestroy does the same stop steps only if a config with the flag set was loaded.
 */
package com.velraro.watch.ui.home.temperature

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import base.BaseVmActivity
import app.ble.task.BleConnection
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.ActivityTemperatureBinding
import com.velraro.watch.network.bean.DeviceConfigResp
import app.temperature.TemperaturePageChangeCallback
import app.temperature.TemperaturePagerAdapter
import app.temperature.TemperatureMeasureListener as TemperatureResultListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import java.util.ArrayList
import java.util.Locale

class TemperatureActivity : BaseVmActivity<ActivityTemperatureBinding>(),
    RadioGroup.OnCheckedChangeListener {

    lateinit var deviceConfigResp: DeviceConfigResp

    var tickCount = 0

    // 创建三个实例
    val dayFragment = TemperatureDimFragment.newInstance("day")

    val weekFragment = TemperatureDimFragment.newInstance("week")

    val monthFragment = TemperatureDimFragment.newInstance("month")

    /**
     * Filled in initViews in page order 0, 1, 2, which must match the indices used in
     * onCheckedChanged.
     */
    val fragments = ArrayList<TemperatureDimFragment>()

    var temperatureManager: BleConnection = App.instance.getBleConnectHelper()

    val channel = 3

    /**
     * Runs for 60 s with 1 s ticks. The seconds shown are truncated, so 59 800 ms left shows as
     * 59.
     */
    @JvmField val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = (millisUntilFinished / 1000).toInt()

            // tickCount is not reset when the timer starts or finishes, so the five-tick count
            // carries over between runs.
            tickCount++
            if (tickCount == 5) {
                tickCount = 0

                temperatureManager.sendCommand(channel)
            }

            val remainStr = getString(R.string.remain)
            val secondStr = getString(R.string.second)

            val timeText = "$remainStr $seconds $secondStr"

            binding.countDownTime.text = timeText
        }

        override fun onFinish() {
            val startHandleTestStr = getString(R.string.start_handle_test)
            binding.btnStartHandleTest.text = startHandleTestStr
            val restStr = getString(R.string.rest_time)
            binding.countDownTime.text = restStr

            val gative = binding.ivAnimation

            gative.visibility = View.INVISIBLE

            if (temperatureManager.connected) {
                temperatureManager.sendPair(channel, 0)
            }

            dayFragment.loadTemperatureData()
            weekFragment.loadTemperatureData()
            monthFragment.loadTemperatureData()
        }
    }

    val settingsType = 6

    companion object {
        /** Read by the click handlers (bravazo.ActionClickListener) as the "no value" marker. */
        const val UNSET_VALUE = -1
    }


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        // A stored unit of 1 shows Fahrenheit; any other value shows Celsius.
        binding.tvUnit.text = if (AppPreferences.getTemperatureUnit() == 1) "℉" else "℃"

        binding.radioGroup.setOnCheckedChangeListener(this)

        // 在初始化 ViewPager2 之前
        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)

        // 初始化适配器
        binding.viewPager.adapter = TemperaturePagerAdapter(this)

        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(
            TemperaturePageChangeCallback(
                this
            )
        )
        // Swiping is turned off, so pages change only through the radio group.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setCurrentItem(0, false)

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.tvDesc.setOnClickListener {
            startActivity(Intent(this, TemperatureDescActivity::class.java))
        }

        // Hidden unless a device config is present and its body_temperature2 flag is 1.
        binding.llHandleTest.visibility = View.GONE
        WatchUtils.getDeviceConfig()?.let {
            deviceConfigResp = it

            val bodyTemperature2 = it.configs.body_temperature2
            if (bodyTemperature2 == 1) {
                binding.llHandleTest.visibility = View.VISIBLE

                val value = AppPreferences.handleBodyTemperaturePref
                // The stored value is in tenths, so 365 becomes "36.5". Locale.ENGLISH keeps '.'
                // as the decimal separator so toFloat can parse it before the display conversion.
                val formatValue = String.format(Locale.ENGLISH, "%.1f", value / 10.0f)

                binding.handleTestResult.text = WatchUtils.toDisplayTemperature(
                    formatValue.toFloat()
                ).toString()

                // The result listener is only registered when the flag is 1, which is the same
                // condition onDestroy checks before clearing statusCallback.
                temperatureManager.setSegmentStepsNotify(TemperatureResultListener(this))

                binding.btnStartHandleTest.setOnClickListener {
                    temperatureManager.sendPair(channel, 40)
                    countDownTimer.start()
                }
            }


            // Settings are sent whenever a config was loaded and the device is connected, whether
            // or not the flag is set.
            if (temperatureManager.connected) {
                temperatureManager.sendSettings(settingsType)
            }
        }


    }

    /**
     * Maps each radio id to the page index of the matching fragment, without animation.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioDay -> binding.viewPager.setCurrentItem(0, false)
            R.id.radioWeek -> binding.viewPager.setCurrentItem(1, false)
            R.id.radioMonth -> binding.viewPager.setCurrentItem(2, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // No device config was loaded, so no measurement was started.
        if (::deviceConfigResp.isInitialized) {

            val bodyTemperature2 = deviceConfigResp.configs.body_temperature2
            if (bodyTemperature2 == 1) {

                // Stops the countdown so onFinish cannot run after the activity is gone.
                countDownTimer.cancel()
                temperatureManager.statusCallback = null

                if (temperatureManager.connected) {
                    temperatureManager.sendPair(channel, 0)
                }
            }

        }
    }

    override fun createBinding(): ActivityTemperatureBinding =
        ActivityTemperatureBinding.inflate(layoutInflater)
}
