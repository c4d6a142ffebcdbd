/*
 * Shows blood-oxygen history in a three-page pager of day, week and month fragments. When the
 * stored device config enables it, the screen also runs a timed manual test over the shared BLE
 * connection. initViews wires the radio group to the pager and parses the saved config JSON. Only
 * if that parse succeeds can it reveal the test panel, query device status and push a settings
 * code. testTimer, once started, repeatedly sends measureType to the device and updates the
 * countdown. On finish it resets the UI, calls sendPair with measureType and 0, and has all three
 * fragments re-query their data. onDestroy cancels the timer and repeats that sendPair call under
 * the same config check.
 */
package com.velraro.watch.ui.home.oxygen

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
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.ble.task.BleConnection
import bravazo.ActionClickListener as ClickListener
import bravazo.NavClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.DeviceConfigResp
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import databinding.ActivityOxygenBinding
import json.JsonUtils
import app.nfc.ForgetPassNextClickListener
import oxygen.OxygenBeanListener
import oxygen.OxygenPageChangeCallback
import oxygen.OxygenPagerAdapter
import pl.droidsonroids.gif.GifImageView

/**
 * The activity is itself the radio group's listener, so every page switch goes through
 * onCheckedChanged.
 */
class OxygenActivity : BaseActivity<ActivityOxygenBinding>(), RadioGroup.OnCheckedChangeListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned once in init from App.AppHolder's bleConnectHelper. sendSettings and sendPair below
     * are guarded by isConnected, while queryStatus and the timer's sendCommand are not.
     */
    @JvmField var healthManager: BleConnection
    /**
     * Set only when the stored config JSON is present and parses. Otherwise it stays
     * uninitialized, which is why onDestroy checks isInitialized before reading it.
     */
    private lateinit var deviceConfigResp: DeviceConfigResp

    init {
        healthManager = App.AppHolder.getInstance().bleConnectHelper
    }

    /**
     * One fragment per period, created eagerly with the date type its own initViews reads back.
     * The timer's onFinish refreshes all three directly.
     */
    @JvmField val dayFragment: OxygenDimFragment = OxygenDimFragment.newInstance("day")
    @JvmField val weekFragment: OxygenDimFragment = OxygenDimFragment.newInstance("week")
    @JvmField val monthFragment: OxygenDimFragment = OxygenDimFragment.newInstance("month")
    /**
     * Filled in initViews in day, week, month order, so indices 0, 1 and 2 line up with the radio
     * mapping in onCheckedChanged and with DEFAULT_INDEX 0 being the day page.
     */
    val fragments: MutableList<OxygenDimFragment> = ArrayList()

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarWhiteIconColor(
            this, resources.getColor(
                R.color
                    .white
            )
        )

        binding.run {

            radioGroup.setOnCheckedChangeListener(this@OxygenActivity)
            fragments.add(dayFragment)
            fragments.add(weekFragment)
            fragments.add(monthFragment)
            // The fragments list is filled before the adapter is attached, and both the adapter
            // and the page callback receive this activity.
            viewPager.adapter = OxygenPagerAdapter(this@OxygenActivity)
            viewPager.registerOnPageChangeCallback(OxygenPageChangeCallback(this@OxygenActivity))
            // Swiping is disabled, so pages change only through the radio group or setCurrentItem
            // calls. Passing false to setCurrentItem jumps without the scroll animation.
            viewPager.isUserInputEnabled = false
            viewPager.setCurrentItem(DEFAULT_INDEX, false)

            backIv.setOnClickListener(ForgetPassNextClickListener(this@OxygenActivity, 2))
            tvDesc.setOnClickListener(NavClickListener(this@OxygenActivity, 5))
            // Hidden by default and only made visible below when the config enables it, so a
            // missing or unparseable config leaves the manual test unreachable.
            llHandleTest.visibility = View.GONE

            val configJson = AppPreferences.deviceConfigJson
            // A null or empty stored string skips parsing and yields null. That makes the whole
            // let block below do nothing: no test panel, no status query and no settings push.
            val resp: DeviceConfigResp? = if (configJson.isNullOrEmpty()) {
                null
            } else {
                JsonUtils.fromJson(DeviceConfigResp::class.java, configJson)
            }
            resp?.let {
                deviceConfigResp = it
                // Only a value of exactly 1 turns on the manual test section; any other value
                // leaves it hidden and the test button without a listener.
                if (it.configs.blood_oxygen2 == 1) {
                    llHandleTest.visibility = View.VISIBLE

                    val lastResult = AppPreferences.handleBloodOxygenPref
                    // The previously stored manual result is shown through toString before any new
                    // test runs.
                    handleTestResult.text = lastResult.toString()

                    // Asks the device for its status right away, with the reply handled by an
                    // OxygenBeanListener bound to this activity.
                    healthManager.queryStatus(OxygenBeanListener(this@OxygenActivity))

                    btnStartHandleTest.setOnClickListener(
                        ClickListener(
                            this@OxygenActivity,
                            4
                        )
                    )
                }

                // This runs for any parsed config, independent of the blood_oxygen2 flag, and
                // sends settingCode (4) only while connected.
                if (healthManager.isConnected) {
                    healthManager.sendSettings(settingCode)
                }
            }
        }
    }

    /**
     * Maps the three radio ids to pages 0, 1 and 2; any other id is ignored and the current page
     * stays.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radioDay -> binding.viewPager.setCurrentItem(0, false)
            R.id.radioWeek -> binding.viewPager.setCurrentItem(1, false)
            R.id.radioMonth -> binding.viewPager.setCurrentItem(2, false)
        }
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. onTick drives the periodic command and the
     * countdown label, and onFinish restores the idle UI and reloads the fragments.
     */
    @JvmField val testTimer: CountDownTimer = object : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 59400 ms left becomes 59.
            val secondsRemaining = (millisUntilFinished / 1000).toInt()

            // tickCount counts ticks since the last send. It reaches 5 on the fifth tick, is reset
            // to 0 and measureType is sent, so sends happen on ticks 5, 10, 15 and so on.
            tickCount++
            // 每5秒发送一次数据
            if (tickCount == 5) {
                tickCount = 0
                healthManager.sendCommand(measureType)
            }

            // The label is the remain string, the seconds count and the second string
            // concatenated, e.g. remain + 59 + second.
            binding.countDownTime.text =
                getString(R.string.remain) + secondsRemaining + getString(R.string.second)
        }

        // Resets the button text, the countdown label and the animation, then sends
        // sendPair(measureType, 0) only if connected.
        override fun onFinish() {
            binding.btnStartHandleTest.text = getString(R.string.start_handle_test)
            binding.countDownTime.text = getString(R.string.rest_time)
            binding.ivAnimation.visibility = View.INVISIBLE

            if (healthManager.isConnected) {
                healthManager.sendPair(measureType, 0)
            }

            // Each call does nothing for a fragment whose timeRange has no value yet.
            dayFragment.requestData()
            weekFragment.requestData()
            monthFragment.requestData()
        }
    }

    /**
     * Declared after testTimer but only read inside onTick, which runs after construction, so its
     * 0 initializer is already in place.
     */
    private var tickCount = 0

    /**
     * Used as the timer's command argument and as the first sendPair argument; dataType mirrors
     * it.
     */
    val measureType = 1

    /** The same test type, under the name the test-button dispatcher reads. */
    @JvmField val dataType = measureType

    /**
     * Read in initViews, which runs after construction, so this later declaration already holds 4
     * by then.
     */
    private val settingCode = 4

    override fun onDestroy() {
        super.onDestroy()
        // isInitialized covers the case where no config was parsed; without it, reading
        // deviceConfigResp would throw. Cancelling only when blood_oxygen2 is 1 matches the only
        // case in which the test button got its listener.
        if (::deviceConfigResp.isInitialized && deviceConfigResp.configs.blood_oxygen2 == 1) {
            testTimer.cancel()

            if (healthManager.isConnected) {
                healthManager.sendPair(measureType, 0)
            }
        }
    }

    /**
     * Inflates without a parent and checks each required id in turn. id always holds the last one
     * looked up, so when a lookup fails the exception names exactly that view.
     */
    override fun createBinding(): ActivityOxygenBinding {
        val view = layoutInflater.inflate(R.layout.activity_oxygen, null, false)
        var id = R.id.back_iv
        val backIv = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backIv != null) {
            id = R.id.btn_start_handle_test
            val btnStartHandleTest = ViewBindings.findChildViewById<TextView>(view, id)
            if (btnStartHandleTest != null) {
                id = R.id.category_tv
                // category_tv, radioDay, radioMonth, radioWeek and title_view are only checked for
                // presence and are not passed to the binding.
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.count_down_time
                    val countDownTime = ViewBindings.findChildViewById<TextView>(view, id)
                    if (countDownTime != null) {
                        id = R.id.handle_test_result
                        val handleTestResult = ViewBindings.findChildViewById<TextView>(view, id)
                        if (handleTestResult != null) {
                            id = R.id.iv_animation
                            val ivAnimation = ViewBindings.findChildViewById<GifImageView>(view, id)
                            if (ivAnimation != null) {
                                id = R.id.ll_handle_test
                                val llHandleTest = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (llHandleTest != null) {
                                    id = R.id.radioDay
                                    if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                                        id = R.id.radioGroup
                                        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, id)
                                        if (radioGroup != null) {
                                            id = R.id.radioMonth
                                            if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                                                id = R.id.radioWeek
                                                if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                                                    id = R.id.title_view
                                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                                                        id = R.id.tv_desc
                                                        val tvDesc = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (tvDesc != null) {
                                                            id = R.id.viewPager
                                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                                            if (viewPager != null) {
                                                                // The root is cast to NestedScrollView, so a layout
                                                                // with a different root type fails here with a cast
                                                                // error rather than the missing-view exception.
                                                                return ActivityOxygenBinding(
                                                                    view as NestedScrollView,
                                                                    backIv,
                                                                    btnStartHandleTest,
                                                                    countDownTime,
                                                                    handleTestResult,
                                                                    ivAnimation,
                                                                    llHandleTest,
                                                                    radioGroup,
                                                                    tvDesc,
                                                                    viewPager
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
