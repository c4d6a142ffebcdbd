/*
 * Runs the do-not-disturb settings screen. It loads a NotDisturbConfig through NotDisturbViewModel
 * and hands each value published on configLiveData to a ConfigApplier built with this activity. A
 * load runs once when the views are set up, and again whenever an event is posted on the
 * ACTION_NOT_DISTURB_DATA_UPDATE bus channel. The back button, OK text, switch and start/end time
 * rows get listeners built with this activity. The activity exposes the current config and the BLE
 * connection helper as public members.
 */
package com.velraro.watch.ui.device.notdisturb

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.db.config.NotDisturbConfig
import app.ble.task.BleConnection as DeviceBleController
import app.ui.clicks.FunctionObserver
import app.device2.StatusBarUtils
import androidx.lifecycle.Observer as EventObserver
import app.notdisturb.ConfigApplier
import notdisturb.NotDisturbCheckedChangeListener
import app.notdisturb.NotDisturbConfigLoader
import app.notdisturb.NotDisturbViewModel
import app.ui.clicks.ActionClickListener
import app.ui.clicks.SettingsClickListener
import app.ui.clicks.TertiaryClickListener
import app.ui.listeners.DispatchClickListener
import base.BaseVmActivity
import viewmodel.ViewModelProviderHelper
import databinding.NotDisturbBinding

/**
 * 勿扰模式
 */
class NotDisturbActivity : BaseVmActivity<NotDisturbBinding>() {

    @JvmField var notDisturbConfig: NotDisturbConfig? = null

    /** The loaded config as the pickers and listeners read it (set once the config has loaded). */
    var config: NotDisturbConfig
        get() = notDisturbConfig!!
        set(value) {
            notDisturbConfig = value
        }

    /**
     * Read once from the App singleton's bleConnectHelper when the activity object is constructed.
     * If the holder later returns a different object, this field keeps the first one.
     */
    @JvmField var settingsRepository: DeviceBleController =
        App.AppHolder.getInstance().bleConnectHelper

    override fun initData() {
        // Every tag in this array gets the same observer. With a single entry, only
        // ACTION_NOT_DISTURB_DATA_UPDATE events trigger reloads.
        val tags = arrayOf("ACTION_NOT_DISTURB_DATA_UPDATE")
        // The posted Int is ignored: every event, whatever its value, starts a new
        // NotDisturbConfigLoader load through the view model's launch.
        val observer = EventObserver<Int> {
            val viewModel = ViewModelProviderHelper.get(this, NotDisturbViewModel::class.java)
            viewModel.launch({ NotDisturbConfigLoader(viewModel).load() })
        }
        for (tag in tags) {
            // Int::class.javaObjectType is java.lang.Integer, the boxed class matching
            // EventObserver<Int>. The activity is passed as the lifecycle owner.
            val observable: Observable<Int> = LiveEventBus.get(tag, Int::class.javaObjectType)
            observable.observe(this, observer)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        binding.flBack.setOnClickListener(
            TertiaryClickListener(
                this,
                4
            )
        )
        binding.tvOk.setOnClickListener(
            DispatchClickListener(
                this,
                3
            )
        )
        // Switch changes go to NotDisturbCheckedChangeListener, which is built with this activity
        // like the click listeners around it.
        binding.commonSwitch.setOnCheckedChangeListener(NotDisturbCheckedChangeListener(this))
        binding.rlStartTime.setOnClickListener(SettingsClickListener(this, 3))
        binding.rlEndTime.setOnClickListener(
            ActionClickListener(
                this,
                4
            )
        )

        // Each value published on configLiveData goes to ConfigApplier through FunctionObserver,
        // with this activity as the lifecycle owner.
        ViewModelProviderHelper.get(this, NotDisturbViewModel::class.java).configLiveData
            .observe(this, FunctionObserver(ConfigApplier(this)))
        // Initial load when the views are ready. The same call runs again for each bus event
        // registered in initData.
        val viewModel = ViewModelProviderHelper.get(this, NotDisturbViewModel::class.java)
        viewModel.launch({ NotDisturbConfigLoader(viewModel).load() })
    }

    override fun createBinding(): NotDisturbBinding {
        val view = layoutInflater.inflate(R.layout.activity_not_disturb, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.category_tv
        // missingId always holds the ID about to be checked, so the exception names the first
        // absent view. For example, if rl_end_time is missing, every check before it succeeds and
        // the message names rl_end_time. category_tv, both arrow icons and title_view are only
        // checked for presence; the other eight views are kept.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.category_tv) != null) {
            missingId = R.id.common_switch
            val commonSwitch: SwitchCompat? = ViewBindings.findChildViewById(view, R.id.common_switch)
            if (commonSwitch != null) {
                missingId = R.id.fl_back
                val flBack: FrameLayout? = ViewBindings.findChildViewById(view, R.id.fl_back)
                if (flBack != null) {
                    missingId = R.id.iv_right_end_time
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right_end_time) != null) {
                        missingId = R.id.iv_right_start_time
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right_start_time) != null) {
                            missingId = R.id.rl_end_time
                            val rlEndTime: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.rl_end_time)
                            if (rlEndTime != null) {
                                missingId = R.id.rl_start_time
                                val rlStartTime: RelativeLayout? =
                                    ViewBindings.findChildViewById(view, R.id.rl_start_time)
                                if (rlStartTime != null) {
                                    missingId = R.id.title_view
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view)
                                        != null
                                    ) {
                                        missingId = R.id.tv_end_time
                                        val tvEndTime: TextView? = ViewBindings.findChildViewById(view, R.id.tv_end_time)
                                        if (tvEndTime != null) {
                                            missingId = R.id.tv_ok
                                            val tvOk: TextView? = ViewBindings.findChildViewById(view, R.id.tv_ok)
                                            if (tvOk != null) {
                                                missingId = R.id.tv_start_time
                                                val tvStartTime: TextView? =
                                                    ViewBindings.findChildViewById(view, R.id.tv_start_time)
                                                if (tvStartTime != null) {
                                                    // The layout root must be a LinearLayout, or this
                                                    // cast throws ClassCastException.
                                                    return NotDisturbBinding(
                                                        view as LinearLayout, commonSwitch, flBack, rlEndTime,
                                                        rlStartTime, tvEndTime, tvOk, tvStartTime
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    companion object {
        const val ZERO = 0
    }
}
