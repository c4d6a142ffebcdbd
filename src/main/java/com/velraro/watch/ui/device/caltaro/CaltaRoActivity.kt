/*
 * Sets up a screen with a switch, a start-time row, a frequency label and an OK button, wires each
 * one to a listener, and starts loading a CaltaRoConfig through CaltaRoViewModel. createBinding
 * looks up each required view and throws if one is absent, so every view handed to the binding is
 * non-null. In initViews the config observer is attached before the load is launched, and any
 * non-null config published by the view model goes to ConfigLoadedHandler.
 */
package com.velraro.watch.ui.device.caltaro

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import base.BaseVmActivity
import base.launch
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.db.config.CaltaRoConfig
import databinding.ActivityHeartMonitorBinding
import app.ble.task.BleConnection as IConnection
import garnevik.SwitchClickListener
import caltaro.ConfigLoadedHandler
import caltaro.CaltaRoCheckedListener
import caltaro.CaltaRoConfigLoader
import caltaro.CaltaRoStartClickListener
import caltaro.CaltaRoViewModel
import app.ui.listeners.ControlClickListener
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper
import views.ViewFinder

class CaltaRoActivity : BaseVmActivity<ActivityHeartMonitorBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: CaltaRoConfig
    val intervals = ArrayList<Int>()
    @JvmField
    var repository: IConnection = App.instance().connection()

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs for i = 1 and 2, so intervals becomes [30, 60]; since the list is never cleared,
        // each further call to initViews appends another two entries.
        for (i in 1..2) {
            intervals.add(i * 30)
        }
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        binding.flBack.setOnClickListener(CaltaRoStartClickListener(this, DEFAULT_INDEX))
        binding.tvOk.setOnClickListener(ControlClickListener(this, 2))
        binding.commonSwitch.setOnCheckedChangeListener(CaltaRoCheckedListener(this))
        binding.rlStartTime.setOnClickListener(SwitchClickListener(this, 1))
        // The safe call skips null values from configLiveData, and LiveData delivers values only
        // while this activity is at least started.
        ViewModelProviderHelper.obtain(this, CaltaRoViewModel::class.java).configLiveData.observe(this, Observer { it?.let(ConfigLoadedHandler(this)) })
        val viewModel = ViewModelProviderHelper.obtain(this, CaltaRoViewModel::class.java)
        // The return value of load() is not used here; the screen is updated through the observer
        // registered above.
        viewModel.launch(block = { CaltaRoConfigLoader(viewModel).load() })
    }

    override fun createBinding(): ActivityHeartMonitorBinding {
        val view = layoutInflater.inflate(R.layout.activity_heart_monitor, null, false)
        // i tracks the id of the view currently being checked, starting with category_tv.
        var i = R.id.category_tv
        // category_tv, iv_right_start_time and title_view are only checked for presence and are
        // not passed to the binding.
        if ((ViewFinder.find(R.id.category_tv, view) as TextView?) != null) {
            i = R.id.common_switch
            val commonSwitch = ViewFinder.find(R.id.common_switch, view) as SwitchCompat?
            if (commonSwitch != null) {
                i = R.id.fl_back
                val flBack = ViewFinder.find(R.id.fl_back, view) as FrameLayout?
                if (flBack != null) {
                    i = R.id.iv_right_start_time
                    if ((ViewFinder.find(R.id.iv_right_start_time, view) as ImageView?) != null) {
                        i = R.id.rl_start_time
                        val rlStartTime = ViewFinder.find(R.id.rl_start_time, view) as RelativeLayout?
                        if (rlStartTime != null) {
                            i = R.id.title_view
                            if ((ViewFinder.find(R.id.title_view, view) as RelativeLayout?) != null) {
                                i = R.id.tv_frequency
                                val tvFrequency = ViewFinder.find(R.id.tv_frequency, view) as TextView?
                                if (tvFrequency != null) {
                                    i = R.id.tv_ok
                                    val tvOk = ViewFinder.find(R.id.tv_ok, view) as TextView?
                                    if (tvOk != null) {
                                        // The root is cast to LinearLayout, so a layout with a
                                        // different root type fails here with ClassCastException.
                                        return ActivityHeartMonitorBinding(view as LinearLayout, commonSwitch, flBack, rlStartTime, tvFrequency, tvOk)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        val resourceName = view.resources.getResourceName(i)
        // For example, if tv_frequency is absent, i was last set to R.id.tv_frequency, so the
        // message carries that entry's name from getResourceName.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
