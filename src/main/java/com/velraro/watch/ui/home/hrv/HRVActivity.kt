/*
 * Runs the HRV screen: a three-page pager of day, week and month HrvDimFragment pages, switched
 * only by a radio group, plus an optional hand test driven through the BLE helper. initViews reads
 * a saved device config from JSON. When the config's hrv flag is 1, the test panel is shown and
 * wired, and the config is kept in a lateinit field. countDownTimer paces the test: every fifth
 * tick it resends commandId, and onFinish sends the stop pair and refreshes all three pages.
 * onDestroy cancels and stops only when that config was loaded, so the cleanup depends on
 * initViews having run.
 */
package com.velraro.watch.ui.home.hrv

import android.annotation.SuppressLint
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
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.DeviceConfigResp
import databinding.ActivityHrvBinding
import json.JsonUtils as CommonUtils
import app.hrv.HrvPageChangeListener
import app.hrv.HrvPagerAdapter
import app.hrv.HrvScoreCallback
import app.ui.listeners.ClickHandler
import app.ui.listeners.MultiActivityClickListener
import pl.droidsonroids.gif.GifImageView
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import views.ViewFinder

class HRVActivity : BaseVmActivity<ActivityHrvBinding>(),
    RadioGroup.OnCheckedChangeListener {

    /**
     * Each page is created once with its date type. onFinish refreshes these same instances, so
     * they must be the ones placed in fragments.
     */
    val dayFragment = HrvDimFragment.newInstance("day")
    val weekFragment = HrvDimFragment.newInstance("week")
    val monthFragment = HrvDimFragment.newInstance("month")

    val fragments = ArrayList<HrvDimFragment>()

    var bleConnection = App.instance().bleConnectHelper

    /**
     * This is a field, so its count carries over if the timer is started again after a cancel.
     */
    var tickCount = 0
    val commandId = 0x05
    @JvmField
    val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            tickCount++
            val seconds = (millisUntilFinished / 1000).toInt()
            // Every fifth tick (ticks 5, 10, 15 and so on) resends commandId and resets the
            // counter to 0.
            if (tickCount == 5) {
                tickCount = 0
                bleConnection.sendCommand(commandId)
            }
            binding.countDownTime.text =
                "${getString(R.string.remain)}${seconds}${getString(R.string.second)}"
        }

        // Restores the idle texts, hides the animation, sends the stop pair only if the link is
        // up, and reloads every page for its current range.
        override fun onFinish() {
//仪器停止测试，附加停止命令
            binding.btnStartHandleTest.text = getString(R.string.start_handle_test)
            binding.countDownTime.text = getString(R.string.rest_time)

            binding.ivAnimation.visibility = View.INVISIBLE
            if (bleConnection.isConnected) {
                bleConnection.sendPair(commandId, 0)
            }
            dayFragment.refreshData()
            weekFragment.refreshData()
            monthFragment.refreshData()
        }
    }

    companion object {
        const val TEST_TYPE = 0
    }

    //配置信息
    val settingCommand = 0x07
    lateinit var deviceConfigResp: DeviceConfigResp


    /**
     * Looks up each required view in order and stops at the first one missing. id always holds the
     * view being checked, so the exception names exactly that view. category_tv, radioDay,
     * radioWeek, radioMonth and title_view are only checked to exist and are not kept in the
     * binding.
     */
    override fun createBinding(): ActivityHrvBinding {
        val view = layoutInflater.inflate(R.layout.activity_hrv, null, false)
        var id = R.id.back_iv
        val backIv = ViewFinder.findChildViewById(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.btn_start_handle_test
            val btnStartHandleTest = ViewFinder.findChildViewById(R.id.btn_start_handle_test, view) as TextView?
            if (btnStartHandleTest != null) {
                id = R.id.category_tv
                if ((ViewFinder.findChildViewById(R.id.category_tv, view) as TextView?) != null) {
                    id = R.id.count_down_time
                    val countDownTime = ViewFinder.findChildViewById(R.id.count_down_time, view) as TextView?
                    if (countDownTime != null) {
                        id = R.id.handle_test_result
                        val handleTestResult =
                            ViewFinder.findChildViewById(R.id.handle_test_result, view) as TextView?
                        if (handleTestResult != null) {
                            id = R.id.iv_animation
                            val ivAnimation = ViewFinder.findChildViewById(R.id.iv_animation, view) as GifImageView?
                            if (ivAnimation != null) {
                                id = R.id.ll_handle_test
                                val llHandleTest =
                                    ViewFinder.findChildViewById(R.id.ll_handle_test, view) as LinearLayout?
                                if (llHandleTest != null) {
                                    id = R.id.radioDay
                                    if ((ViewFinder.findChildViewById(R.id.radioDay, view) as RadioButton?) != null) {
                                        id = R.id.radioGroup
                                        val radioGroup =
                                            ViewFinder.findChildViewById(R.id.radioGroup, view) as RadioGroup?
                                        if (radioGroup != null) {
                                            id = R.id.radioMonth
                                            if ((ViewFinder.findChildViewById(R.id.radioMonth, view) as RadioButton?)
                                                != null
                                            ) {
                                                id = R.id.radioWeek
                                                if ((ViewFinder.findChildViewById(R.id.radioWeek, view)
                                                            as RadioButton?) != null
                                                ) {
                                                    id = R.id.title_view
                                                    if ((ViewFinder.findChildViewById(R.id.title_view, view)
                                                                as RelativeLayout?) != null
                                                    ) {
                                                        id = R.id.tv_desc
                                                        val tvDesc = ViewFinder.findChildViewById(R.id.tv_desc, view)
                                                                as TextView?
                                                        if (tvDesc != null) {
                                                            id = R.id.viewPager
                                                            val viewPager =
                                                                ViewFinder.findChildViewById(R.id.viewPager, view)
                                                                        as ViewPager2?
                                                            if (viewPager != null) {
                                                                // The root must be a NestedScrollView or this cast
                                                                // throws.
                                                                return ActivityHrvBinding(
                                                                    view as NestedScrollView, backIv,
                                                                    btnStartHandleTest, countDownTime,
                                                                    handleTestResult, ivAnimation, llHandleTest,
                                                                    radioGroup, tvDesc, viewPager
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

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        binding.radioGroup.setOnCheckedChangeListener(this)
        val adapter = HrvPagerAdapter(this)
        // Filled in day, week, month order, matching pager positions 0, 1 and 2 used by
        // onCheckedChanged.
        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(HrvPageChangeListener(this))
        // Swiping is off, so pages change only through the radio group in onCheckedChanged.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setCurrentItem(0, false)
        // With three pages, a limit of 2 keeps every page created on either side of the current
        // one.
        binding.viewPager.offscreenPageLimit = 2

        binding.backIv.setOnClickListener {
            finish()
        }
        binding.tvDesc.setOnClickListener(ClickHandler(this, 6))
        // Hidden by default; only a config whose hrv flag equals 1 shows it.
        binding.llHandleTest.visibility = View.GONE
        //配置项
        val deviceProtocolConfigVersion = AppPreferences.deviceProtocolVersionPref
        // An absent or empty preference means no config. This local shadows the field, so in that
        // case the field stays uninitialised.
        val deviceConfigResp =
            if (deviceProtocolConfigVersion.isNullOrEmpty()) null else CommonUtils.json2Pojo(
                DeviceConfigResp::class.java,
                deviceProtocolConfigVersion
            )
        // Covers both a missing preference and a null parse result.
        deviceConfigResp?.let {
            this.deviceConfigResp = it
            if (it.configs.hrv == 1) {
                binding.llHandleTest.visibility = View.VISIBLE
                // The stored score is shown first; queryStatus then reports through
                // HrvScoreCallback.
                val score = AppPreferences.handleHrvPref.toInt()
                binding.handleTestResult.text = score.toString()
                bleConnection.queryStatus(HrvScoreCallback(this))
                binding.btnStartHandleTest.setOnClickListener(MultiActivityClickListener(this, 6))
            }
            // Settings are sent whenever a config exists and the link is up, whatever the hrv
            // flag.
            if (bleConnection.isConnected) {
                bleConnection.sendSettings(settingCommand)
            }
        }
    }

    /**
     * Ids other than the three radio buttons leave the page unchanged.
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
        // The timer is cancelled and the stop pair sent only when the config loaded and
        // hrv == 1, the same check that enabled the test.
        if (::deviceConfigResp.isInitialized) deviceConfigResp.let {
            if (it.configs.hrv == 1) {
                countDownTimer.cancel()
//未完成测试，附加停止命令
                if (bleConnection.isConnected) {
                    bleConnection.sendPair(commandId, 0)
                }
            }
        }
    }
}
