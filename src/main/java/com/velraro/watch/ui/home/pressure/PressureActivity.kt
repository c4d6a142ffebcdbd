/*
 * Runs the pressure screen: a ViewPager2 holding day, week and month PressureDimFragment pages,
 * switched by a radio group, plus a manual test panel that can be shown or hidden. initViews sets
 * up the pager and listeners, then parses the device config JSON from AppPreferences. The panel is
 * shown, and the device status queried, only when configs.hrv is 1. settingCode is sent whenever
 * the config parses and measureManager is connected. handleTestTimer runs for 90 seconds and ends
 * by sending sendPair(measureType, 0) and reloading all three pages. onDestroy depends on
 * initViews having set deviceConfigResp.
 */
package com.velraro.watch.ui.home.pressure

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ble.task.BleConnection
import app.clock.ClickDispatcher
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.helpers.ExifHelper
import app.home.pressure.PressurePageChangeListener
import app.home.pressure.PressurePagerAdapter
import app.home.pressure.PressureRecordHandler
import app.ui.listeners.ActivityClickListener2
import app.ui.listeners.SettingsClickListener
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.PressureBinding
import com.velraro.watch.network.bean.DeviceConfigResp
import pl.droidsonroids.gif.GifImageView
import views.ViewFinder

class PressureActivity : BaseVmActivity<PressureBinding>(), RadioGroup.OnCheckedChangeListener{

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The three pages are built once, when the activity is constructed, and kept as fields so the
     * timer's onFinish can reach each one directly to reload it.
     */
    @JvmField
    val dayFragment = PressureDimFragment.newInstance("day")
    @JvmField
    val weekFragment = PressureDimFragment.newInstance("week")
    @JvmField
    val monthFragment = PressureDimFragment.newInstance("month")

    /**
     * Filled in initViews in day, week, month order, which matches pages 0, 1 and 2 in
     * onCheckedChanged.
     */
    val fragments = arrayListOf<PressureDimFragment>()
    /**
     * Fetched from App.instance when the activity is constructed; the timer and onDestroy use this
     * same connection object.
     */
    @JvmField
    val measureManager: BleConnection = App.instance.getBleConnection()


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white))
        binding.radioGroup.setOnCheckedChangeListener(this)
        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)
        binding.viewPager.setAdapter(PressurePagerAdapter(this))
        binding.viewPager.registerOnPageChangeCallback(PressurePageChangeListener(this))
        // Swiping is turned off, so the page changes only through setCurrentItem calls, such as
        // the radio group's.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setCurrentItem(DEFAULT_INDEX, false)
        // With three fragments this is 3 - 1 = 2, which keeps every page alive whichever one is
        // showing.
        binding.viewPager.setOffscreenPageLimit(fragments.size - 1)
        binding.backIv.setOnClickListener(ClickDispatcher(this, 5))
        binding.tvDesc.setOnClickListener(ActivityClickListener2(this, 7))
        // The test panel starts hidden and becomes visible only in the hrv == 1 branch below.
        binding.llHandleTest.setVisibility(View.GONE)

        val deviceConfigJson = AppPreferences.deviceProtocolVersion
        // A null or empty JSON string skips the whole block, which leaves deviceConfigResp
        // uninitialized; onDestroy checks for that case.
        if (!deviceConfigJson.isNullOrEmpty()) {
            val deviceConfigResp = ExifHelper.fromJson(DeviceConfigResp::class.java, deviceConfigJson)
            if (deviceConfigResp != null){
                // Kept in the field so onDestroy can repeat the hrv check without parsing the
                // preference again.
                this.deviceConfigResp = deviceConfigResp
                when(deviceConfigResp.configs.hrv) {
                    1 -> {
                        binding.llHandleTest.setVisibility(View.VISIBLE)
                        val handlePressure = AppPreferences.handlePressure
                        // Shows the stored handlePressure value through a string template until a
                        // new test runs.
                        binding.handleTestResult.text = "$handlePressure"
                        measureManager.queryStatus(PressureRecordHandler(this))
                        binding.btnStartHandleTest.setOnClickListener(SettingsClickListener(this, 6))


                    }
                    else -> {}
                }
                // This block is outside the hrv switch, so the settings code is sent for any
                // parsed config, as long as the link is connected.
                if (measureManager.isConnected) {
                    measureManager.sendSettings(settingCode)
                }
            }
        }
    }

    /**
     * Maps each radio id to its page index without animation; any other id leaves the pager where
     * it is.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkId: Int) {
        when(checkId){
            R.id.radioDay -> binding.viewPager.setCurrentItem(0,false)
            R.id.radioWeek -> binding.viewPager.setCurrentItem(1,false)
            R.id.radioMonth -> binding.viewPager.setCurrentItem(2,false)

        }
    }

    /**
     * The single code passed both to sendCommand during the countdown and to sendPair when it
     * ends.
     */
    @JvmField
    val measureType = 0x6
    /**
     * Shared across ticks; it is reset when it reaches 5, so a command goes out on ticks 5, 10, 15
     * and so on.
     */
    var tickCount = 0


    val settingCode = 8

    @JvmField
    val handleTestTimer = object : CountDownTimer(90000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction; for example, 89600 ms left displays as 89.
            val seconds = (millisUntilFinished / 1000).toInt()
            // Every fifth tick the measurement command is sent again
            tickCount++
            if (tickCount == 5) {
                tickCount = 0
                measureManager.sendCommand(measureType)
            }
            val remainStr: String = getString(R.string.remain) + seconds + getString(R.string.second)
            binding.countDownTime.setText(remainStr)
        }

        // Puts the button, label and animation back to their idle state, then asks each page to
        // reload, so any new readings from the test appear in the charts.
        override fun onFinish() {
            binding.btnStartHandleTest.setText(getString(R.string.start_handle_test))
            binding.countDownTime.setText(getString(R.string.rest_time))
            binding.ivAnimation.setVisibility(View.INVISIBLE)
            // The pair is sent only while connected; the UI reset above runs either way.
            if (measureManager.isConnected) {
                measureManager.sendPair(measureType, 0)
            }
            dayFragment.requestData()
            weekFragment.requestData()
            monthFragment.requestData()

        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // If initViews never parsed a config, nothing was started, so there is nothing to cancel
        // or send.
        if (!::deviceConfigResp.isInitialized) {
            return
        }
        val deviceConfigResp = deviceConfigResp
        // The timer is cancelled and the stop pair sent only when hrv is 1, the check that enabled the test.
        when(deviceConfigResp.configs.hrv){
            1 -> {
                handleTestTimer.cancel()
                if (measureManager.isConnected) {
                    measureManager.sendPair(measureType, 0)
                }
            }
        }
    }
    
    /**
     * Set only in initViews when the JSON parses to a non-null value; reading it without the
     * isInitialized check would throw.
     */
    lateinit var deviceConfigResp: DeviceConfigResp
    
    
    /**
     * Each required view is looked up in turn, and the first one missing throws. category_tv,
     * radioDay, radioMonth, radioWeek and title_view must exist, but they are not passed to the
     * binding.
     */
    override fun createBinding(): PressureBinding {
        val view = getLayoutInflater().inflate(R.layout.activity_pressure, null, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing one; if radioWeek is absent, id is R.id.radioWeek when the lookups stop.
        var id = R.id.back_iv
        val backIv = ViewFinder.find(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.btn_start_handle_test
            val btnStartHandleTest = ViewFinder.find(R.id.btn_start_handle_test, view) as TextView?
            if (btnStartHandleTest != null) {
                id = R.id.category_tv
                if ((ViewFinder.find(R.id.category_tv, view) as TextView?) != null) {
                    id = R.id.count_down_time
                    val countDownTime = ViewFinder.find(R.id.count_down_time, view) as TextView?
                    if (countDownTime != null) {
                        id = R.id.handle_test_result
                        val handleTestResult = ViewFinder.find(R.id.handle_test_result, view) as TextView?
                        if (handleTestResult != null) {
                            id = R.id.iv_animation
                            val ivAnimation = ViewFinder.find(R.id.iv_animation, view) as GifImageView?
                            if (ivAnimation != null) {
                                id = R.id.ll_handle_test
                                val llHandleTest = ViewFinder.find(R.id.ll_handle_test, view) as LinearLayout?
                                if (llHandleTest != null) {
                                    id = R.id.radioDay
                                    if ((ViewFinder.find(R.id.radioDay, view) as RadioButton?) != null) {
                                        id = R.id.radioGroup
                                        val radioGroup = ViewFinder.find(R.id.radioGroup, view) as RadioGroup?
                                        if (radioGroup != null) {
                                            id = R.id.radioMonth
                                            if ((ViewFinder.find(R.id.radioMonth, view) as RadioButton?) != null) {
                                                id = R.id.radioWeek
                                                if ((ViewFinder.find(R.id.radioWeek, view) as RadioButton?) != null) {
                                                    id = R.id.title_view
                                                    if ((ViewFinder.find(R.id.title_view, view) as RelativeLayout?) != null) {
                                                        id = R.id.tv_desc
                                                        val tvDesc = ViewFinder.find(R.id.tv_desc, view) as TextView?
                                                        if (tvDesc != null) {
                                                            id = R.id.viewPager
                                                            val viewPager = ViewFinder.find(R.id.viewPager, view) as ViewPager2?
                                                            if (viewPager != null) {
                                                                // The root is cast to NestedScrollView, so the
                                                                // layout's top element must be one.
                                                                return PressureBinding(
                                                                    view as NestedScrollView, backIv, btnStartHandleTest,
                                                                    countDownTime, handleTestResult, ivAnimation,
                                                                    llHandleTest, radioGroup, tvDesc, viewPager
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returns null; the resource name turns the numeric id into a
        // readable message.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
