/*
 * Lets the user edit a sedentary reminder configuration and save it through the app's
 * bleConnectHelper. initViews wires each row to a picker, registers an observer on the view
 * model's config LiveData, and then starts loadSedentaryConfig. Each config the observer receives
 * replaces the shared config field, sets the switch, and is handed to SedentaryConfigObserver.
 * Every picker writes its choice into a row's TextView and into that same config object, so
 * nothing reaches the repository until the OK button saves it. createBinding builds the view
 * binding by hand and throws if a required child view is absent.
 */
package com.velraro.watch.ui.device.sedentary

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import base.BaseVmActivity
import views.ViewFinder

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.db.config.SedentaryReminderConfig

import databinding.SedentaryReminderBinding
import viewmodel.ViewModelProviderHelper
import app.sedentary.SedentaryConfigObserver
import app.sedentary.SedentaryReminderViewModel
import app.sedentary.loadSedentaryConfig
import app.sedentary.SedentarySwitchChangeListener
import app.device2.StatusBarUtils

import java.util.Calendar

class SedentaryReminderActivity : BaseVmActivity<SedentaryReminderBinding>() {
    companion object {
        /**
         * Index that both option pickers preselect; defaultIndex + 1 also sets how many items each
         * picker shows, which is one.
         */
        const val defaultIndex = 0
    }

    @JvmField
    var repository = App.instance.bleConnectHelper
    @JvmField
    var config: SedentaryReminderConfig? = null

    @JvmField
    val intervalOptions = ArrayList<Int>()

    @JvmField
    val stepThresholdOptions = ArrayList<Int>()

    override fun initViews(savedInstanceState: Bundle?) {
        for (i in 1..12) {
            intervalOptions.add(i * 5)
        }
        for (i in 1..5) {
            stepThresholdOptions.add(i * 100)
        }
        StatusBarUtils.setStatusBarColor(this, this.resources.getColor(R.color.cl_bg))

        binding.flBack.setOnClickListener {
            this.finish()
        }
        binding.tvOk.setOnClickListener {
            config?.apply {
                repository.saveSedentaryReminderConfig(this)
            }
            finish()
        }
        // Setting isChecked from the observer below also fires this listener, because Android
        // calls OnCheckedChangeListener whenever the checked state actually changes.
        binding.commonSwitch.setOnCheckedChangeListener(SedentarySwitchChangeListener(this@SedentaryReminderActivity))
        binding.rlInterval.setOnClickListener {
            showIntervalPickView()
        }
        binding.rlStepThreshold.setOnClickListener {
            showStepThresholdPickView()
        }
        binding.rlStartTime.setOnClickListener {
            showTimePickView(it, true)
        }
        binding.rlEndTime.setOnClickListener {
            showTimePickView(it, false)
        }
        binding.rlNotDisturbStartTime.setOnClickListener {
            showNotDisturbTimePickView(it, true)
        }
        binding.rlNotDisturbEndTime.setOnClickListener {
            showNotDisturbTimePickView(it, false)
        }
        // The observer is registered before the load below starts, so a config that the load posts
        // to configLiveData reaches it.
        ViewModelProviderHelper.get(this, SedentaryReminderViewModel::class.java).configLiveData.observe(this) {
            config = it
            // Any nonzero sedentary_switch counts as on; only zero is off.
            binding.commonSwitch.isChecked = it.sedentary_switch != 0
            SedentaryConfigObserver(this).invoke(it)
        }
        val sedentaryViewModel = ViewModelProviderHelper.get(this, SedentaryReminderViewModel::class.java)
        sedentaryViewModel.launch({ loadSedentaryConfig(sedentaryViewModel) })
    }

    /**
     * Opens an hour and minute picker for the reminder window. The stored text is split on ':' and
     * only its first part sets the picker's hour, so that part must parse as an Int or toInt
     * throws. The choice is written back as hour, a colon and minute; for example, 8 and 30 give
     * "8:30".
     */
    private fun showTimePickView(view: View, isStartTime: Boolean) {
        config?.apply {
            val whichHourPickView = TimePickerBuilder(
                this@SedentaryReminderActivity,
                OnTimeSelectListener { time, v ->
                    val h = time.hours.toString()
                    val m = time.minutes.toString()
                    if (isStartTime) {
                        binding.tvStartTime.text = "${h}:${m}"
                        startTimeText = "${h}:${m}"
                    } else {
                        binding.tvEndTime.text = "${h}:${m}"
                        endTimeText = "${h}:${m}"
                    }
                }).apply {
                setLineSpacingMultiplier(1.5f)
                // Empty strings leave every wheel without a unit label.
                setLabel("", "", "", "", "", "")
                setCyclic(true, true, true, true, false, true)
            }.build()
            whichHourPickView.apply {
                // The background is set on the built dialog's container, and the safe call skips
                // it when there is no container.
                dialogContainerLayout?.setBackgroundResource(R.drawable.picker_bg)
            }
            // Both strings are split even though only one is used, so each must be present in the
            // config.
            val startTimelist = this.startTimeText.split(":")
            val endTimelist = this.endTimeText.split(":")
            if (isStartTime) {
                whichHourPickView.setDate(
                    Calendar.getInstance()
                        .apply {
                        set(
                            Calendar.HOUR_OF_DAY,
                                startTimelist[0].toInt())
                        } 
                )
            } else {
                whichHourPickView.setDate(
                    Calendar.getInstance()
                        .apply {
                        set(
                            Calendar.HOUR_OF_DAY,
                             endTimelist[0].toInt())
                        }
                )
            }
            whichHourPickView.show()
        }
    }

    /**
     * Follows the same flow as showTimePickView, but for the do-not-disturb window, and it sets
     * both the hour and the minute. Each stored string therefore needs two colon-separated numeric
     * parts: "22:00" sets 22 and 0, while a string with no colon throws at index 1.
     */
    private fun showNotDisturbTimePickView(view: View, isStartTime: Boolean) {
        config?.apply {
            val whichMinPickView = TimePickerBuilder(
                this@SedentaryReminderActivity,
                OnTimeSelectListener { time, v ->
                    val h = time.hours.toString()
                    val m = time.minutes.toString()
                    if (isStartTime) {
                        binding.tvNotDisturbStartTime.text = "${h}:${m}"
                        startDisturbTime = "${h}:${m}"
                    } else {
                        binding.tvNotDisturbEndTime.text = "${h}:${m}"
                        endDisturbTime = "${h}:${m}"
                    }
                }).apply {
                setLineSpacingMultiplier(1.5f)
                setLabel("", "", "", "", "", "")
                setCyclic(true, true, true, true, false, true)
            }.build()
            whichMinPickView.apply {
                dialogContainerLayout?.setBackgroundResource(R.drawable.picker_bg)
            }
            val startTimelist = this.startDisturbTime.split(":")
            val endTimelist = this.endDisturbTime.split(":")
            if (isStartTime) {
                whichMinPickView.setDate(Calendar.getInstance().apply {
                    set(
                        Calendar.HOUR_OF_DAY,
                            startTimelist[0].toInt())
                    set(Calendar.MINUTE,
                            startTimelist[1].toInt())
                })
            } else {
                whichMinPickView.setDate(Calendar.getInstance().apply {
                    set(
                        Calendar.HOUR_OF_DAY,
                            endTimelist[0].toInt())
                    set(
                        Calendar.MINUTE,
                            endTimelist[1].toInt())
                })
            }
            whichMinPickView.show()
        }
    }

    /**
     * Opens a one-column picker over stepThresholdOptions with index 0 preselected, not the
     * config's current value. The selected index picks the value; index 3 gives 400, which is
     * shown as "400 steps" and stored in sedentary_step. If no config has loaded yet, the choice
     * is dropped.
     */
    private fun showStepThresholdPickView() {
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val dataValue = stepThresholdOptions.get(options1)
                this.config?.apply {
                    binding.tvStepThreshold.text = "$dataValue steps"
                    sedentary_step = dataValue
                }
            }).setLayoutRes(
            R.layout.picker_view_custom
        ) {

        }.setLineSpacingMultiplier(3.5f)
            .setItemVisibleCount(defaultIndex + 1).setSelectOptions(defaultIndex).build<Int>()

        // The builder was typed with build<Int>(), so the Int list is passed directly and the
        // picker shows its values.
        pvOptions.setPicker(stepThresholdOptions)
        pvOptions.show()
        pvOptions.dialogContainerLayout.setBackgroundResource(R.drawable.picker_bg)
    }

    /**
     * Works like the step picker, but over intervalOptions. Index 5 gives 30, which is shown as
     * "30 mins" and stored in sedentary_period.
     */
    private fun showIntervalPickView() {
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->

                val dataValue = intervalOptions.get(options1)
                this.config?.apply {
                    binding.tvInterval.text = "${dataValue} mins"
                    sedentary_period = dataValue
                }
            }).setLayoutRes(
            R.layout.picker_view_custom
        ) {
        }.setLineSpacingMultiplier(3.5f)
            .setItemVisibleCount(defaultIndex + 1).setSelectOptions(defaultIndex)
            .build<Int>()

        pvOptions.setPicker(intervalOptions)
        pvOptions.show()
        pvOptions.dialogContainerLayout.setBackgroundResource(R.drawable.picker_bg)
    }

    /**
     * Builds the binding by hand from activity_sedentary_reminder, inflated with no parent. Each
     * required child is looked up in a fixed order. On success the code returns from createBinding
     * inside run, so the code after the block runs only when a lookup failed.
     */
    override fun createBinding(): SedentaryReminderBinding {
        val view = layoutInflater.inflate(R.layout.activity_sedentary_reminder, null, false)
        // Always holds the ID of the lookup in progress, which is why each assignment comes right
        // before its lookup.
        var missingId = R.id.category_tv
        // Required children are looked up in order; the first absent one is reported below.
        run lookup@{
            // Views checked only with == null, such as this one, must exist but are not passed to
            // the binding.
            if (ViewFinder.findChildView(R.id.category_tv, view) as TextView? == null) return@lookup
            missingId = R.id.common_switch
            val commonSwitch = ViewFinder.findChildView(R.id.common_switch, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.fl_back
            val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout? ?: return@lookup
            missingId = R.id.iv_right_end_time
            if (ViewFinder.findChildView(R.id.iv_right_end_time, view) as ImageView? == null) return@lookup
            missingId = R.id.iv_right_interval
            if (ViewFinder.findChildView(R.id.iv_right_interval, view) as ImageView? == null) return@lookup
            missingId = R.id.iv_right_not_disturb_end_time
            if (ViewFinder.findChildView(R.id.iv_right_not_disturb_end_time, view) as ImageView? == null) return@lookup
            missingId = R.id.iv_right_not_disturb_start_time
            if (ViewFinder.findChildView(R.id.iv_right_not_disturb_start_time, view) as ImageView? == null) return@lookup
            missingId = R.id.iv_right_start_time
            if (ViewFinder.findChildView(R.id.iv_right_start_time, view) as ImageView? == null) return@lookup
            missingId = R.id.iv_right_step_threshold
            if (ViewFinder.findChildView(R.id.iv_right_step_threshold, view) as ImageView? == null) return@lookup
            missingId = R.id.rl_end_time
            val rlEndTime = ViewFinder.findChildView(R.id.rl_end_time, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_interval
            val rlInterval = ViewFinder.findChildView(R.id.rl_interval, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_not_disturb_end_time
            val rlNotDisturbEndTime =
                ViewFinder.findChildView(R.id.rl_not_disturb_end_time, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_not_disturb_start_time
            val rlNotDisturbStartTime =
                ViewFinder.findChildView(R.id.rl_not_disturb_start_time, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_start_time
            val rlStartTime = ViewFinder.findChildView(R.id.rl_start_time, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_step_threshold
            val rlStepThreshold =
                ViewFinder.findChildView(R.id.rl_step_threshold, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.title_view
            if (ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout? == null) return@lookup
            missingId = R.id.tv_end_time
            val tvEndTime = ViewFinder.findChildView(R.id.tv_end_time, view) as TextView? ?: return@lookup
            missingId = R.id.tv_interval
            val tvInterval = ViewFinder.findChildView(R.id.tv_interval, view) as TextView? ?: return@lookup
            missingId = R.id.tv_not_disturb_end_time
            val tvNotDisturbEndTime =
                ViewFinder.findChildView(R.id.tv_not_disturb_end_time, view) as TextView? ?: return@lookup
            missingId = R.id.tv_not_disturb_start_time
            val tvNotDisturbStartTime =
                ViewFinder.findChildView(R.id.tv_not_disturb_start_time, view) as TextView? ?: return@lookup
            missingId = R.id.tv_ok
            val tvOk = ViewFinder.findChildView(R.id.tv_ok, view) as TextView? ?: return@lookup
            missingId = R.id.tv_start_time
            val tvStartTime = ViewFinder.findChildView(R.id.tv_start_time, view) as TextView? ?: return@lookup
            missingId = R.id.tv_step_threshold
            val tvStepThreshold = ViewFinder.findChildView(R.id.tv_step_threshold, view) as TextView? ?: return@lookup
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return SedentaryReminderBinding(
                view as LinearLayout, commonSwitch,
                flBack, rlEndTime, rlInterval, rlNotDisturbEndTime,
                rlNotDisturbStartTime, rlStartTime, rlStepThreshold, tvEndTime, tvInterval,
                tvNotDisturbEndTime, tvNotDisturbStartTime, tvOk, tvStartTime, tvStepThreshold
            )
        }
        // getResourceName gives the full package:type/entry name of the ID that failed, and the
        // exception then ends binding creation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
