/*
 * Shows a list of BravaZoConfig entries in a RecyclerView and reloads it on request.
 * refreshReminders launches a ClockListLoadContinuation on the BravaZoViewModel, and the view
 * model's clockListLiveData is observed by a ClockListObserver built with this activity. The
 * reload runs once at the end of initViews and again on each "action_update_clock" or
 * "ACTION_CLOCK_REMINDER_DATA_UPDATE" event.
 */
package com.velraro.watch.ui.device.clock

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.helpers.DebugLog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseVmActivity
import app.ble.task.BleConnection
import cameraconfig.ClockItemLongClickListener
import bravazo.ActionClickListener
import bravazo.ClockItemClickListener
import bravazo.ClockListLoadContinuation
import bravazo.ClockListObserver
import bravazo.BravaZoAdapter
import bravazo.BravaZoViewModel
import bravazo.NavClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.db.config.BravaZoConfig
import databinding.ActivityClockReminderBinding
import androidx.lifecycle.Observer
import views.ViewFinder as SupportUtils
import app.device2.StatusBarUtils
import androidx.viewbinding.ViewBinding as RootBinding
import viewmodel.ViewModelProviderHelper

class BravaZoActivity : BaseVmActivity<ViewBinding>() {

    /**
     * Starts empty, so code reading it before the first load sees no entries.
     */
    var mClockList: List<BravaZoConfig> = emptyList()
    /**
     * Set in initViews; item clicks and long clicks on it go to listeners that receive this
     * activity.
     */
    lateinit var adapter: BravaZoAdapter
    var bleConnectionManager: BleConnection = App.Companion.instance().bleConnectHelper()


    override fun initData() {
        val updateClockObserver = Observer<String> {
            DebugLog.log("observeEvent-->ACTION_UPDATE_CLOCK it=$it")
            refreshReminders()
        }
        arrayOf("action_update_clock").forEach {
            LiveEventBus.get(it, String::class.java).observe(this, updateClockObserver)
        }
        // The Int carried by the event is ignored; any update triggers a full reload.
        val dataUpdateObserver = Observer<Int> {
            refreshReminders()
        }
        arrayOf("ACTION_CLOCK_REMINDER_DATA_UPDATE").forEach {
            // Int::class.javaObjectType is the boxed java.lang.Integer class rather than the
            // primitive int class, so the channel is typed with the class its values are carried
            // in.
            LiveEventBus.get(it, Int::class.javaObjectType).observe(this, dataUpdateObserver)
        }
    }

    companion object {
        const val initialPosition = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, this.resources.getColor(R.color.cl_bg))

        adapter = BravaZoAdapter()

        (binding as ActivityClockReminderBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as ActivityClockReminderBinding).recyclerView.adapter = adapter

        (binding as ActivityClockReminderBinding).flBack.setOnClickListener(NavClickListener(this, 0))
        (binding as ActivityClockReminderBinding).ivAddAlarm.setOnClickListener(ActionClickListener(this, 0))

        adapter.setOnItemClickListener(ClockItemClickListener(this))
        adapter.setOnItemLongClickListener(ClockItemLongClickListener(this))

        // The observer is tied to this activity's lifecycle, so list updates stop reaching it once
        // the screen is destroyed.
        ViewModelProviderHelper.get(this, BravaZoViewModel::class.java).clockListLiveData.observe(
            this,
            ClockListObserver(this)
        )

        refreshReminders()

    }

    fun refreshReminders() {
        val viewModel = ViewModelProviderHelper.get(this, BravaZoViewModel::class.java)
        // Each refresh builds a fresh ClockListLoadContinuation and hands launch a block that
        // calls invokeSuspend on it.
        viewModel.launch({ ClockListLoadContinuation(viewModel).invokeSuspend() })
    }



    override fun createBinding(): RootBinding {
        val view = layoutInflater.inflate(R.layout.activity_clock_reminder, null, false)
        // Tracks the view that is looked up, for the error message when it is missing
        var missingId = R.id.category_tv
        // category_tv and title_view are only checked for presence and are not passed to the
        // binding, yet a missing one still fails the inflate; missingId moves ahead before each
        // lookup so the message names the first absent view.
        if (SupportUtils.findChildViewById(R.id.category_tv, view) as TextView? != null) {
            missingId = R.id.fl_back
            val flBack = SupportUtils.findChildViewById(R.id.fl_back, view) as FrameLayout?
            if (flBack != null) {
                missingId = R.id.iv_add_alarm
                val ivAddAlarm = SupportUtils.findChildViewById(R.id.iv_add_alarm, view) as ImageView?
                if (ivAddAlarm != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = SupportUtils.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.title_view
                        if (SupportUtils.findChildViewById(R.id.title_view, view) as RelativeLayout? != null) {
                            return ActivityClockReminderBinding(view as LinearLayout, flBack, ivAddAlarm, recyclerView)
                        }
                    }
                }
            }
        }
        // For example, if recycler_view is absent, missingId still holds recycler_view and the
        // exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
