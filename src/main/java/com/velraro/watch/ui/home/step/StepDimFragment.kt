/*
 * Shows step counts for one day, week or month as a bar chart and a three-column grid, with the
 * period taken from the "key_date_type" argument. In initViews, the target steps are read from the
 * stored user JSON and the date label and first timeRange are set for that period. The prev and
 * next buttons are wired to DateTextHelper, which gets the calendar, next button, label and
 * timeRange to update. Changes to timeRange go to StepRangeObserver and the view model's steps go
 * to StepDataObserver; both receive this fragment, and updateChart pushes the shared entries list
 * into the chart. syncStepDataSuccess reloads local data for the current range and can only be
 * reached through EventRegistry while the view exists.
 */
package com.velraro.watch.ui.home.step

import android.os.Bundle
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.graphics.Typeface
import android.view.View
import com.github.mikephil.charting.components.YAxis

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseVmFragment
import base.launch
import chart.axis.DayHourAxisFormatter
import chart.axis.IntegerAxisFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentStepDimBinding
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.network.bean.User
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.stepinfo.ActualStepInfo
import analytics.AnalyticsLogger as EventRegistry
import app.datetext.MonthTextHelper
import app.ui.clicks.DateTextHelper
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.util.Strings
import app.step.ui.StepAdapter
import app.step.ui.StepChartFormatter
import app.step.ui.StepDataLoader as StepDataObserver
import app.step.ui.StepRangeObserver
import app.step.ui.StepViewModel
import app.step.ui.VerificationCodeListener
import app.device2.AppPreferences
import viewmodel.ViewModelProviderHelper
import java.util.ArrayList
import java.util.Calendar
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

class StepDimFragment : BaseVmFragment<StepViewModel>(R.layout.fragment_step_dim) {

    val binding by viewBinding(FragmentStepDimBinding::bind)

    @JvmField val calendar: Calendar = Calendar.getInstance()

    var dateType: String? = null

    @JvmField var timeRange = MutableLiveData<StartEndTimeBean>()

    /**
     * Bar values drawn by updateChart; after changing them, call updateChart so the chart picks
     * them up.
     */
    val entries: ArrayList<BarEntry> = ArrayList()

    val dataList: ArrayList<ActualStepInfo> = arrayListOf()
    val dateItems: ArrayList<MultiItemEntity> = arrayListOf()

    lateinit var adapter: StepAdapter<MultiItemEntity>

    var pageIndex = 0
    var maxSteps = 0
    var selectedIndex = 0
    var chartScale = 0f

    var targetSteps = 0

    companion object {
        /**
         * The bundle key must match the one read in initViews; a type other than "day", "week" or
         * "month" leaves the date label and timeRange unset.
         */
        fun newInstance(dateType: String): StepDimFragment {
            return StepDimFragment().apply {
                arguments = Bundle().apply { putString("key_date_type", dateType) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventRegistry.unregister(this)
    }

    /**
     * Does nothing until a range has been set. Otherwise it asks the StepViewModel for local data
     * between the range's start and end, and the result comes back through the steps LiveData
     * observed in initViews.
     */
    fun syncStepDataSuccess() {
        app.helpers.DebugLog.f("receive-->syncStepDataSuccess")
        timeRange.value?.let {
            val viewModel = ViewModelProviderHelper.get(
                this,
                StepViewModel::class.java
            )
            viewModel.getLocalStepData(it.startTime, it.endTime)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so registration lasts only as long as the
        // view.
        EventRegistry.register(this)
        dateType = arguments?.getString("key_date_type")
        Strings.logMessage("StepDimFragment-->dateType=", dateType)

        val json = AppPreferences.getUserInfo2()
        // A missing or empty stored user JSON skips parsing and leaves targetSteps at 0.
        val user = if (json.isNullOrEmpty()) null else DateTextHelper.fromJson(
            User::class.java,
            json
        )
        user?.let {
            targetSteps = it.target_steps
        }

        adapter = StepAdapter(dateItems).apply {
            setOnItemChildClickListener(VerificationCodeListener(this@StepDimFragment))

        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter

        // Starts disabled because the calendar begins at the current instant; after this,
        // DateTextHelper receives the button and controls its state.
        binding.next.isEnabled = false

        // Each branch sets both the visible label and timeRange from the same calendar, so the
        // text and the loaded range start out matching.
        dateType?.let { type ->
            when (type) {
                "day" -> {
                    DateTextHelper.setCalendarText(
                        calendar,
                        "calendar.time",
                        binding.dateTv
                    )
                    DayRangeUtils.setDayRange(calendar, "calendar.time", timeRange)
                }

                "week" -> {
                    WeekTextUtils.setWeekText(
                        calendar,
                        "calendar.time",
                        binding.dateTv
                    )
                    WeekRangeUtils.setWeekRange(calendar, "calendar.time", timeRange)
                }

                "month" -> {
                    MonthTextHelper.setDateText(
                        calendar,
                        "calendar.time",
                        binding.dateTv
                    )
                    MonthRangeUtils.setMonthRange(
                        calendar,
                        "calendar.time",
                        timeRange
                    )
                }
            }
        }

        binding.prev.setOnClickListener {
            DateTextHelper.prev(
                calendar,
                binding.next,
                binding.dateTv,
                dateType!!,
                timeRange
            )
        }
        binding.next.setOnClickListener {
            DateTextHelper.next(
                calendar,
                binding.next,
                binding.dateTv, dateType!!,
                timeRange
            )
        }
        binding.barChart.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(false)
            description.isEnabled = false
            setMaxVisibleValueCount(40)
            setPinchZoom(false)
            setDrawGridBackground(false)

            // The formatter gets the period type, so x labels follow the selected day, week or
            // month.
            val xAxisFormatter = DayHourAxisFormatter(this.context, dateType!!)
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            xAxis.setGranularity(1f)
            xAxis.setLabelCount(7)
            xAxis.setValueFormatter(xAxisFormatter)

            val customAxisFormatter = IntegerAxisFormatter()
            val leftAxis = axisLeft
            // Six labels, without forcing them, so the axis can round to tidy integer steps.
            leftAxis.setLabelCount(6, false)
            leftAxis.setValueFormatter(customAxisFormatter)
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.removeAllLimitLines()

            setScaleEnabled(false) // 禁止缩放

            leftAxis.setDrawAxisLine(false)
            axisRight.isEnabled = false
            legend.isEnabled = false
            setOnChartValueSelectedListener(StepChartFormatter(this@StepDimFragment, this))
        }

        // Observers are tied to viewLifecycleOwner so they detach with the view. timeRange already
        // holds a value from the branch above, so LiveData hands that first range to
        // StepRangeObserver once the view is started.
        timeRange.observe(viewLifecycleOwner, StepRangeObserver(this))

        ViewModelProviderHelper.get(this, StepViewModel::class.java).steps
            .observe(viewLifecycleOwner, StepDataObserver(this))

        // Builds the chart's data object right away, even from an empty entries list, so later
        // updates take the reuse path.
        updateChart()
    }

    /**
     * On the first call it creates a single data set and BarData. Later calls replace the values
     * of data set 0 and notify both the data and the chart so limits and axes are recomputed
     * before invalidate redraws.
     */
    fun updateChart() {
        // 设置柱状图数据
        if (binding.barChart.data != null && (binding.barChart.data as BarData).dataSetCount > 0) {
            val set1 = (binding.barChart.data as BarData)
                .getDataSetByIndex(0) as BarDataSet
            set1.setValues(entries)
            (binding.barChart.data as BarData).notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            // 1. 首先定义柱状图数据集
            val barDataSet = BarDataSet(entries).apply {
                setDrawValues(false)
                setColor(resources.getColor(R.color.color_step_chart))
            }
            // 2. 将数据集添加到数据列表中
            val dataSets = mutableListOf<IBarDataSet>().apply {
                add(barDataSet)
            }
            val data = BarData(dataSets).apply {
                setValueTextSize(10f)
                setValueTypeface(Typeface.DEFAULT)
                // The width is in x-axis units, and the granularity is 1, so each bar fills 35% of
                // its slot and leaves 0.65 as a gap.
                barWidth = 0.35f
            }
            binding.barChart.data = data
        }

        binding.barChart.apply {
            // If there are no data sets the highlight is cleared; otherwise an empty Highlight is
            // passed before redrawing.
            if (data.dataSetCount <= 0) {
                highlightValue(null)
            } else {
                highlightValue(Highlight())
            }
            invalidate()
        }
    }
}
