/*
 * Shows blood pressure history as day, week and month pages and, when the stored device config
 * enables it, a one-minute manual test. The config is parsed from the JSON in
 * AppPreferences.deviceProtocolVersionPref. If it parses and blood_pressure2 is 1, the manual test
 * block is shown and its button starts or stops testTimer. While running, the timer updates the
 * countdown and sends a command on testChannel every fifth tick. Stopping sends
 * sendPair(testChannel, 0), and running to the end also reloads all three fragments. Pages change
 * only through the radio group, and onDestroy stops the test.
 */
package com.velraro.watch.ui.home.bloodpressure

import android.content.Intent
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
import base.BaseActivity
import bloodpressure.BloodPressureDataCallback
import bloodpressure.BloodPressurePageListener
import bloodpressure.BloodPressurePagerAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.DeviceConfigResp
import databinding.BloodPressureBinding
import json.JsonUtils
import pl.droidsonroids.gif.GifImageView
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import views.ViewFinder

class BloodPressureActivity : BaseActivity<ViewBinding>(), RadioGroup.OnCheckedChangeListener {

    /**
     * Counts timer ticks toward the next periodic command; it is reset only on reaching 5, not
     * when the timer starts or is cancelled, so a partial count carries over into the next run.
     */
    var tickCount = 0

    /**
     * Created with the activity, so these are the same instances later added to fragments and
     * reloaded by onFinish.
     */
    val dayFragment = BloodPressureFragment.newInstance("day")
    val weekFragment = BloodPressureFragment.newInstance("week")

    val monthFragment = BloodPressureFragment.newInstance("month")
    val fragments = ArrayList<BloodPressureFragment>()
    lateinit var deviceConfigResp: DeviceConfigResp

    var appSettings = App.instance.getBleConnectHelper()
    val testChannel: Int = 2
    /**
     * Runs for 60 seconds with a 1-second interval; a CountDownTimer keeps running apart from the
     * activity's lifecycle, so onDestroy cancels it.
     */
    val testTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining whole seconds, truncated: 59400 ms left shows as 59.
            val time = (millisUntilFinished / 1000).toInt()
            // Pre-increment sends the command on the 5th, 10th, 15th tick and so on, about every
            // five seconds.
            if (++tickCount == 5) {
                tickCount = 0
                appSettings.sendCommand(testChannel)
            }
            getBinding<BloodPressureBinding>().countDownTime.text =
                "${getString(R.string.remain)}$time${getString(R.string.second)}"
        }

        override fun onFinish() {
            // Restores the idle state; hiding ivAnimation matters because the button handler
            // treats an invisible animation as not running, so the next tap starts a new test.
            getBinding<BloodPressureBinding>().btnStartHandleTest.text = getString(R.string.start_handle_test)
            getBinding<BloodPressureBinding>().countDownTime.text = getString(R.string.rest_time)
            getBinding<BloodPressureBinding>().ivAnimation.visibility = View.INVISIBLE
            if (appSettings.connected) {
                appSettings.sendPair(testChannel, 0)
            }
            // Reloads all three periods only when the test runs its full minute; a cancelled test
            // does not reload them.
            dayFragment.loadData()
            weekFragment.loadData()
            monthFragment.loadData()
        }
    }
    val settingsCode: Int = 5

    // The names ClickHandler (type 5) uses for the start button, countdown text, animation and page reload.
    val ViewBinding.testButton: TextView get() = (this as BloodPressureBinding).btnStartHandleTest
    val ViewBinding.statusText: TextView get() = (this as BloodPressureBinding).countDownTime
    val ViewBinding.timerLayout: View get() = (this as BloodPressureBinding).ivAnimation
    fun BloodPressureFragment.refresh() = loadData()

    override fun initViews(savedInstanceState: Bundle?) {

        StatusBarUtils.setStatusBarColor(
            this@BloodPressureActivity, resources.getColor(R.color.white)
        )
        getBinding<BloodPressureBinding>().radioGroup.setOnCheckedChangeListener(this)
        // Added in day, week, month order, the same order as pages 0, 1 and 2 selected in
        // onCheckedChanged.
        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)
        getBinding<BloodPressureBinding>().viewPager.setAdapter(BloodPressurePagerAdapter(this))
        getBinding<BloodPressureBinding>().viewPager.registerOnPageChangeCallback(BloodPressurePageListener(this))
        // Swiping is disabled, so pages change only through the radio group.
        getBinding<BloodPressureBinding>().viewPager.setUserInputEnabled(false)
        // Starts on the day page without a scroll animation.
        getBinding<BloodPressureBinding>().viewPager.setCurrentItem(0, false)

        getBinding<BloodPressureBinding>().backIv.setOnClickListener {
            finish()
        }

        getBinding<BloodPressureBinding>().tvDesc.setOnClickListener {
            startActivity(Intent(this@BloodPressureActivity, BloodPressureDescActivity::class.java))
        }
        getBinding<BloodPressureBinding>().llHandleTest.visibility = View.GONE//默认不显示手动测试模块
        val deviceProtocolVersionPref = AppPreferences.deviceProtocolVersionPref
        // A missing or empty preference gives null, which leaves the manual test hidden and skips
        // sendSettings below.
        val deviceConfigResp =
            if (deviceProtocolVersionPref.isNullOrEmpty()) {
                null
            } else {
                JsonUtils.fromJson(
                    DeviceConfigResp::class.java, deviceProtocolVersionPref
                )
            }
        if (deviceConfigResp != null) {
            // Set only when parsing gave a value; onDestroy checks isInitialized because this
            // lateinit field stays unset otherwise.
            this.deviceConfigResp = deviceConfigResp

            if (deviceConfigResp.configs.blood_pressure2 == 1) {//blood_pressure2 为1时支持血压手动测试的功能，才显示血压手动测试的模块
                getBinding<BloodPressureBinding>().llHandleTest.visibility = View.VISIBLE//显示手动测量血压模块
                // The last stored manual reading is shown as high/low, for example 120 and 80 as
                // 120/80.
                val ios_bp_high_value = AppPreferences.handleHighBloodPressurePref
                val ios_bp_low_value = AppPreferences.handleLowBloodPressurePref
                // 更新 UI 上的值
                getBinding<BloodPressureBinding>().handleTestResult.text =
                    "${ios_bp_high_value}/${ios_bp_low_value}"

                this.appSettings.queryStatus(BloodPressureDataCallback(this@BloodPressureActivity))
                getBinding<BloodPressureBinding>().btnStartHandleTest.setOnClickListener {
                    // The animation is only shown while a manual test is running
                    val cachedValue = getBinding<BloodPressureBinding>().ivAnimation.visibility != View.VISIBLE
                    // An invisible animation means idle: the tap starts the timer, asks the watch
                    // to begin if connected, and shows the stop label. Otherwise the tap cancels
                    // the timer, tells the watch to stop, and returns to the start label and rest
                    // text.
                    if (cachedValue) {
                        testTimer.start();
                        // The timer starts even when not connected; only the start command depends
                        // on the connection.
                        if (appSettings.connected) {
                            appSettings.sendPair(testChannel, 1)
                        }
                        getBinding<BloodPressureBinding>().btnStartHandleTest.setText(R.string.stop_handle_test);
                        getBinding<BloodPressureBinding>().ivAnimation.setVisibility(View.VISIBLE);
                    } else {
                        testTimer.cancel()
                        if (appSettings.connected) {
                            appSettings.sendPair(testChannel, 0)
                        }
                        getBinding<BloodPressureBinding>().btnStartHandleTest.setText(R.string.start_handle_test);
                        getBinding<BloodPressureBinding>().countDownTime.setText(R.string.rest_time);
                        getBinding<BloodPressureBinding>().ivAnimation.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Sent whenever a config was parsed, whether or not the manual test is enabled.
            if (appSettings.connected) {
                appSettings.sendSettings(settingsCode)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Maps each radio id to its page index without animation; any other id leaves the page
        // unchanged.
        when (checkedId) {
            R.id.radioDay -> getBinding<BloodPressureBinding>().viewPager.setCurrentItem(0, false)
            R.id.radioWeek -> getBinding<BloodPressureBinding>().viewPager.setCurrentItem(1, false)
            R.id.radioMonth -> getBinding<BloodPressureBinding>().viewPager.setCurrentItem(2, false)
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // No parsed config means the manual test was never offered, so there is nothing to stop.
        if (!::deviceConfigResp.isInitialized) {
            return
        }
        val cachedValue1 = deviceConfigResp.configs?.blood_pressure2
        // Cancels the timer and sends stop whenever the feature is enabled, whether or not a test
        // is actually running.
        if (cachedValue1 == 1) {
            testTimer.cancel()
            if (appSettings.connected) {
                appSettings.sendPair(testChannel, 0)
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_blood_pressure, null, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = R.id.back_iv
        // Fourteen views are looked up in a fixed order, with missingId naming each before it is
        // searched, so the exception reports the first missing one. For example, a layout without
        // radioWeek fails naming radioWeek, and title_view, tv_desc and viewPager are never
        // searched. category_tv, the three radio buttons and title_view are required but not kept
        // in the binding.
        val backIv = ViewFinder.findChildView(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            missingId = R.id.btn_start_handle_test
            val btnStartHandleTest = ViewFinder.findChildView(R.id.btn_start_handle_test, view) as TextView?
            if (btnStartHandleTest != null) {
                missingId = R.id.category_tv
                if ((ViewFinder.findChildView(R.id.category_tv, view) as TextView?) != null) {
                    missingId = R.id.count_down_time
                    val countDownTime = ViewFinder.findChildView(R.id.count_down_time, view) as TextView?
                    if (countDownTime != null) {
                        missingId = R.id.handle_test_result
                        val handleTestResult = ViewFinder.findChildView(R.id.handle_test_result, view) as TextView?
                        if (handleTestResult != null) {
                            missingId = R.id.iv_animation
                            val ivAnimation = ViewFinder.findChildView(R.id.iv_animation, view) as GifImageView?
                            if (ivAnimation != null) {
                                missingId = R.id.ll_handle_test
                                val llHandleTest = ViewFinder.findChildView(R.id.ll_handle_test, view) as LinearLayout?
                                if (llHandleTest != null) {
                                    missingId = R.id.radioDay
                                    if ((ViewFinder.findChildView(R.id.radioDay, view) as RadioButton?) != null) {
                                        missingId = R.id.radioGroup
                                        val radioGroup = ViewFinder.findChildView(R.id.radioGroup, view) as RadioGroup?
                                        if (radioGroup != null) {
                                            missingId = R.id.radioMonth
                                            if ((ViewFinder.findChildView(R.id.radioMonth, view) as RadioButton?) != null) {
                                                missingId = R.id.radioWeek
                                                if ((ViewFinder.findChildView(R.id.radioWeek, view) as RadioButton?) != null) {
                                                    missingId = R.id.title_view
                                                    if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                                                        missingId = R.id.tv_desc
                                                        val tvDesc = ViewFinder.findChildView(R.id.tv_desc, view) as TextView?
                                                        if (tvDesc != null) {
                                                            missingId = R.id.viewPager
                                                            val viewPager = ViewFinder.findChildView(R.id.viewPager, view) as ViewPager2?
                                                            if (viewPager != null) {
                                                                // The root must be a NestedScrollView; any other
                                                                // root type fails with ClassCastException rather
                                                                // than the missing-view message.
                                                                return BloodPressureBinding(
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
