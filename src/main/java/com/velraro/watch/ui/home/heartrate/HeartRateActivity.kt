/*
 * Hosts the heart-rate screen: a ViewPager2 of day, week and month HeartRateDimFragment pages,
 * switched only through a radio group, plus an optional handle-test section. initViews reads the
 * saved device protocol JSON. When it parses and its heart_rate2 flag is 1, the handle-test row is
 * shown with the stored result and a status query goes out over the shared BLE connection. While
 * the 60-second countDownTimer runs, it updates the label every second and sends command 0 every
 * fifth tick. When it finishes, it sends the pair call if connected and reloads all three pages.
 */
package com.velraro.watch.ui.home.heartrate

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RadioGroup

import androidx.viewbinding.ViewBinding

import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.ActivityHeartrateBinding
import com.velraro.watch.network.bean.DeviceConfigResp

import base.BaseVmActivity
import app.ble.task.BleConnection as DeviceBleController
import json.JsonUtils as CommonUtils
import app.heartrate.ui.HeartRateDataCallback
import app.heartrate.ui.HeartRatePageListener
import app.heartrate.ui.HeartRatePagerAdapter
import app.ui.listeners.SettingsClickListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils

class HeartRateActivity : BaseVmActivity<ActivityHeartrateBinding>(), RadioGroup.OnCheckedChangeListener {
    @JvmField val dayFragment: HeartRateDimFragment = HeartRateDimFragment.newInstance("day")

    @JvmField val weekFragment: HeartRateDimFragment = HeartRateDimFragment.newInstance("week")

    @JvmField val monthFragment: HeartRateDimFragment = HeartRateDimFragment.newInstance("month")
    private lateinit var deviceConfig: DeviceConfigResp
    private var tickCount:Int = 0;
    /**
     * Filled in day, week, month order in initViews, the same order as the pager positions 0, 1
     * and 2 chosen in onCheckedChanged.
     */
    val fragments = arrayListOf<HeartRateDimFragment>()
    /**
     * Shared BLE connection, taken from the application holder when the activity is constructed.
     */
    @JvmField var heartRateController:DeviceBleController = App.AppHolder.getInstance().getBleConnectHelper()
    /**
     * Runs 60 s with a 1 s interval, so there are about 60 onTick calls per run; onDestroy cancels
     * it only when the handle-test flag was on.
     */
    @JvmField val countDownTimer = object : CountDownTimer(60000, 1000) { // 60秒倒计时

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, rounded down: 59400 ms gives 59.
            val seconds = (millisUntilFinished / 1000).toInt()
            // Counts ticks across the run; on each fifth one it goes back to 0 and command 0 is
            // sent, so roughly once every 5 seconds.
            tickCount++
            if(tickCount==5){
                tickCount=0
                heartRateController.sendCommand(0)
            }
            binding.countDownTime.text =getString(R.string.remain)+ seconds + getString(R.string.second)
        }

        override fun onFinish() {
            binding.btnStartHandleTest.text = getString(R.string.start_handle_test);
            binding.countDownTime.text = getString(R.string.rest_time)
            binding.ivAnimation.visibility = View.INVISIBLE
            // The pair call is only sent over a live connection.
            if(heartRateController!!.isConnected){
                heartRateController?.sendPair(0x0,0x0)
            }
            // Reloads all three pages, each with its own current date range, so they pick up
            // readings from the test.
            dayFragment.loadHeartData()
            weekFragment.loadHeartData()
            monthFragment.loadHeartData()
        }
    }
    private val heartRateMode:Int=0x03


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this,resources.getColor(R.color.white))
        binding.radioGroup.setOnCheckedChangeListener(this)
        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)
        binding.viewPager.adapter = HeartRatePagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(HeartRatePageListener(this))
        // Swiping is off, so the radio group is the only way to change page.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setCurrentItem(0,false)
        // A limit of 2 keeps all three pages created while any one of them is shown.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.backIv.setOnClickListener{
            finish()
        }
        binding.tvDesc.setOnClickListener{
            startActivity(Intent(this, HeartRateDescActivity::class.java))
        }
        binding.llHandleTest.visibility = View.GONE

        val json = AppPreferences.deviceProtocolVersion
        // A missing or empty preference gives null, which skips all device-specific setup below
        // and leaves the deviceConfig field unset.
        val deviceConfig = if (json.isNullOrEmpty()) null else CommonUtils.fromJson(DeviceConfigResp::class.java, json)
        if (deviceConfig != null) {
            // The local val shadows the lateinit field; this assignment is what lets onDestroy see
            // the field as initialized.
            this.deviceConfig = deviceConfig
            if (deviceConfig.configs.heart_rate2 == 1) {
                binding.llHandleTest.visibility = View.VISIBLE
                var value = AppPreferences.handleHeart
                binding.handleTestResult.text = "$value"
                heartRateController.queryStatus(HeartRateDataCallback(this))
                binding.btnStartHandleTest.setOnClickListener(SettingsClickListener(this, 5))
            }
            // Mode settings are sent whenever a config exists and the link is up, even when the
            // handle test stays hidden.
            if(this.heartRateController!!.isConnected){
                this.heartRateController?.sendSettings(heartRateMode)
            }
        }

    }

    /**
     * Maps each radio button to its page (day 0, week 1, month 2); other ids are ignored.
     */
    override fun onCheckedChanged(radio: RadioGroup?, int: Int) {
        when(int){
            R.id.radioDay->{
                binding.viewPager.setCurrentItem(0,false)
            }
            R.id.radioMonth->{
                binding.viewPager.setCurrentItem(2,false)
            }
            R.id.radioWeek->{
                binding.viewPager.setCurrentItem(1,false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 没有设备配置时计时器从未启动
        if (::deviceConfig.isInitialized && deviceConfig.configs.heart_rate2 == 1) {
            // Cancelling stops further ticks and keeps onFinish from running after the activity is
            // gone.
            countDownTimer.cancel()
            if(heartRateController!!.isConnected){
                heartRateController?.sendPair(0x0,0x0)
            }
        }
    }

    override fun createBinding(): ActivityHeartrateBinding = ActivityHeartrateBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
