/*
 * Screen for editing one clock entry, whose int id comes from the launching intent. initViews
 * fills the hour and minute wheels with two-digit labels and sets up a seven-column day grid and
 * the back and save click handlers. It then observes the view model's configLiveData before
 * launching the load task for clockId. refreshUi copies the shared config field into the wheels,
 * the day grid, the repeat summary and the label field, so config must be assigned before
 * refreshUi runs. createBinding inflates the layout and checks each required view in turn, failing
 * on the first one missing.
 */
package com.velraro.watch.ui.device.clock.edit

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseVmActivity
import base.launch
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.app.hwearpro.databinding.ActivityClockEditBinding
import com.velraro.watch.App
import com.velraro.watch.model.ClockWeekBean
import com.velraro.watch.model.db.config.BravaZoConfig
import app.clock.ClockConfigLoadTask
import app.clock.ClockDayToggleListener
import app.clock.ClickDispatcher as ClockEditClickListener
import app.clock.ClockEditViewModel
import app.clock.ClockWeekAdapter
import app.clock.ConfigLoadCallback
import app.clock.HourWheelListener
import app.clock.MinuteWheelListener
import viewmodel.ViewModelProviderHelper as ViewModelHelper
import app.ui.listeners.ActivityClickListener2 as ActivityClickListener
import app.device2.StatusBarUtils
import java.util.Locale

class ClockEditActivity : BaseVmActivity<ActivityClockEditBinding>() {

    @JvmField
    var repository = App.instance.repository
    /**
     * Set from the intent extra in initViews, falling back to DEFAULT_CLOCK_ID when the extra is
     * absent.
     */
    var clockId = 0
    /**
     * refreshUi reads this directly, so calling refreshUi before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: BravaZoConfig

    lateinit var adapter: ClockWeekAdapter
    /**
     * Kept equal to the selected wheel positions; refreshUi recomputes both from config.time.
     */
    var hour = 0
    var minute = 0

    override fun initViews(savedInstanceState: Bundle?) {
        clockId = intent.getIntExtra("KEY_CLOCK_ID", DEFAULT_CLOCK_ID)

        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))

        // Position n holds the label for n ("00" at 0, "23" at 23), so refreshUi can select a
        // wheel item by using the hour value as its index.
        val hours = (0..23).map { String.format(Locale.ENGLISH, "%02d", it) }
        binding.hourPicker.data = hours
        binding.hourPicker.setOnWheelChangeListener(HourWheelListener(this))

        val minutes = (0..59).map { String.format(Locale.ENGLISH, "%02d", it) }
        binding.minutePicker.data = minutes
        binding.minutePicker.setOnWheelChangeListener(MinuteWheelListener(this))

        adapter = ClockWeekAdapter()

        // All seven days fit in one row; the surrounding ScrollView handles scrolling
        binding.recyclerViewWeek.layoutManager = object : GridLayoutManager(this@ClockEditActivity, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerViewWeek.adapter = adapter

        adapter.setOnItemClickListener(ClockDayToggleListener(this))

        binding.flBack.setOnClickListener(ClockEditClickListener(this, 0))
        binding.flSave.setOnClickListener(ActivityClickListener(this, 1))

        // The observer is registered before the load is launched on the next lines, so it is
        // already in place when the load task runs.
        val vm = ViewModelHelper.get(this, ClockEditViewModel::class.java)
        vm.configLiveData.observe(this, Observer(ConfigLoadCallback(vm, this)))
        val loaderVm = ViewModelHelper.get(this, ClockEditViewModel::class.java)
        loaderVm.launch({ ClockConfigLoadTask(clockId, loaderVm).load() })
    }

    /**
     * Adds a single space before each label except the first, so checked days 1 and 3 give the
     * monday_short and wednesday_short strings joined by one space.
     */
    fun appendDayLabel(short: Int, builder: StringBuilder) {
        if (builder.isNotEmpty()) {
            builder.append(" ").append(getString(short))
        } else {
            builder.append(getString(short))
        }
    }

    fun refreshUi() {
        // Splits a minute count into wheel positions: time 450 gives hour 7 and minute 30, and
        // both are selected without animation.
        hour = config.time / 60
        binding.hourPicker.setSelectedItemPosition(hour, false)
        minute = config.time % 60
        binding.minutePicker.setSelectedItemPosition(minute, false)

        // One entry per day flag, in order day 1 to day 7, each paired with its week_N string;
        // setList replaces the adapter's whole list.
        val dataset = mutableListOf<ClockWeekBean>()
        dataset.add(ClockWeekBean(config.isCheckedDay1, R.string.week_1))
        dataset.add(ClockWeekBean(config.isCheckedDay2, R.string.week_2))
        dataset.add(ClockWeekBean(config.isCheckedDay3, R.string.week_3))
        dataset.add(ClockWeekBean(config.isCheckedDay4, R.string.week_4))
        dataset.add(ClockWeekBean(config.isCheckedDay5, R.string.week_5))
        dataset.add(ClockWeekBean(config.isCheckedDay6, R.string.week_6))
        dataset.add(ClockWeekBean(config.isCheckedDay7, R.string.week_7))
        adapter.setList(dataset)

        // Builds the repeat summary from the short day labels of the checked days, in
        // Monday-to-Sunday order.
        val builder = StringBuilder().apply {
            if (config.isCheckedDay1) {
                appendDayLabel(R.string.monday_short, this)
            }
            if (config.isCheckedDay2) {
                appendDayLabel(R.string.tuesday_short, this)
            }
            if (config.isCheckedDay3) {
                appendDayLabel(R.string.wednesday_short, this)
            }
            if (config.isCheckedDay4) {
                appendDayLabel(R.string.thursday_short, this)
            }
            if (config.isCheckedDay5) {
                appendDayLabel(R.string.friday_short, this)
            }
            if (config.isCheckedDay6) {
                appendDayLabel(R.string.saturday_short, this)
            }
            if (config.isCheckedDay7) {
                appendDayLabel(R.string.sunday_short, this)
            }
            // No day checked falls back to the one-time text.
            if (isEmpty()) {
                append(getString(R.string.clock_notify_only_once))
            }else{
                // Every day of the week selected
                if(this.toString().split(" ").size == 7){
                    setLength(0)
                    append(getString(R.string.everyday))
                }
            }
        }

        binding.tvRepeatDesc.text = builder.toString()

        // The stored label is only written into an empty field, so text the user has already typed
        // survives later refreshes.
        if (binding.editTag.text.isEmpty()) {
            binding.editTag.setText(config.label)
        }

    }

    /**
     * id always names the view currently being checked, so the exception below reports the first
     * required view that is missing. category_tv, title_view and tv_repeat must exist but are not
     * passed to the binding.
     */
    override fun createBinding(): ActivityClockEditBinding {
        val view = layoutInflater.inflate(R.layout.activity_clock_edit, null, false)
        var id = R.id.category_tv
        if (ViewBindings.findChildViewById<TextView>(view, R.id.category_tv) != null) {
            id = R.id.edit_tag
            val editTag = ViewBindings.findChildViewById<EditText>(view, R.id.edit_tag)
            if (editTag != null) {
                id = R.id.fl_back
                val flBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
                if (flBack != null) {
                    id = R.id.fl_save
                    val flSave = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_save)
                    if (flSave != null) {
                        id = R.id.hour_picker
                        val hourPicker = ViewBindings.findChildViewById<WheelPicker>(view, R.id.hour_picker)
                        if (hourPicker != null) {
                            id = R.id.minute_picker
                            val minutePicker = ViewBindings.findChildViewById<WheelPicker>(view, R.id.minute_picker)
                            if (minutePicker != null) {
                                id = R.id.recycler_view_week
                                val recyclerViewWeek =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_week)
                                if (recyclerViewWeek != null) {
                                    id = R.id.title_view
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                                        id = R.id.tv_repeat
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_repeat) != null) {
                                            id = R.id.tv_repeat_desc
                                            val tvRepeatDesc =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_repeat_desc)
                                            if (tvRepeatDesc != null) {
                                                // Casts the inflated root to ScrollView, which
                                                // throws ClassCastException if the layout root is
                                                // another type.
                                                return ActivityClockEditBinding(
                                                    view as ScrollView, editTag, flBack, flSave, hourPicker,
                                                    minutePicker, recyclerViewWeek, tvRepeatDesc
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
        // Reached only when a lookup returned null; the full resource name makes the missing view
        // identifiable in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Used by initViews when the intent carries no KEY_CLOCK_ID extra.
         */
        const val DEFAULT_CLOCK_ID = 0
    }
}
