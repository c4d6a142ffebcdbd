/*
 * Sets up the drink-water reminder screen: it fills the interval choices, colors the status bar
 * and gives each row, button and switch its own listener object. It then observes the view model's
 * config LiveData through ReminderLiveDataObserver, which hands each value to a
 * ReminderStateHandler bound to this activity, and runs ReminderSaveAction on the view model
 * through launch. The listeners and the handler get the activity itself, so they can reach its
 * public fields.
 */
package com.velraro.watch.ui.device.drinkwater

import android.os.Bundle

import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig

import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActivityClickListener2
import app.ui.listeners.ActivityClickListener3
import app.ui.listeners.DateAndSportClickListener
import app.ui.listeners.SettingsClickListener
import app.ui.listeners.SwitchCheckedListener
import app.device2.StatusBarUtils
import clicks.ClickDispatcher
import viewmodel.ViewModelProviderHelper
import base.BaseVmActivity
import base.launch
import ui.listeners.DrinkWaterReminderViewModel
import ui.listeners.ReminderSaveAction
import ui.listeners.ReminderStateHandler
import ui.listeners.SwitchClickListener
import databinding.ActivityDrinkWaterReminderBinding

class DrinkWaterReminderActivity : base.BaseVmActivity<ActivityDrinkWaterReminderBinding>() {
    /**
     * Starts null, and this class never assigns it, so any reader of it must handle null.
     */
    @JvmField var reminderConfig: DrinkWaterReminderConfig? = null
    @JvmField val intervalOptions = ArrayList<Int>()
    /**
     * Read from the App singleton when the activity is constructed, so App.instance must be set
     * before then.
     */
    @JvmField var repository = App.instance.bleConnectHelper

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): ActivityDrinkWaterReminderBinding {
        return ActivityDrinkWaterReminderBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Interval choices: multiples of 5, from 5 to 60
        for (i in 1..12) {
            // For i = 1 this adds 5 and for i = 12 it adds 60, so index k holds 5 * (k + 1).
            intervalOptions.add(5 * i)
        }
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))

        binding.flBack.setOnClickListener(SwitchClickListener(this, 0))

        binding.tvOk.setOnClickListener(ActionClickListener(this, 1))

        binding.commonSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))

        binding.rlInterval.setOnClickListener(ActivityClickListener2(this, 2))

        binding.rlStartTime.setOnClickListener(SettingsClickListener(this, 2))

        binding.rlEndTime.setOnClickListener(ClickDispatcher(this, 1))

        binding.rlNotDisturbStartTime.setOnClickListener(ActivityClickListener3(this, 1))

        binding.rlNotDisturbEndTime.setOnClickListener(DateAndSportClickListener(this, 1))
        // With this activity as the LifecycleOwner, values are delivered only while it is started,
        // and the observer is removed on destroy.
        ViewModelProviderHelper.get(this, DrinkWaterReminderViewModel::class.java).configLiveData
            .observe(this, ReminderLiveDataObserver(ReminderStateHandler(this)))
        // This lookup uses the same owner and class as the lookup above, and the action below runs
        // against the instance it returns.
        val viewModel = ViewModelProviderHelper.get(this, DrinkWaterReminderViewModel::class.java)
        launch(viewModel, { ReminderSaveAction(viewModel).invoke() }, null, 14)
    }

}
