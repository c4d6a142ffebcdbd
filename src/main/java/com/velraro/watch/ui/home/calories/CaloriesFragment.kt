/*
 * Shows one range of calorie data as a bar chart plus a three-column grid, with the range chosen
 * by the key_date_type argument as day, week or month. initViews writes the date label and
 * publishes the range's start and end into timeRange. Observers of timeRange and of
 * StepViewModel.steps, the chart listener and the prev/next listeners each receive this fragment.
 * chartEntries and dataList are the shared lists that updateChart and the adapter read.
 * syncStepDataSuccess asks the view model for local step data again over the current timeRange.
 */
package com.velraro.watch.ui.home.calories

import android.os.Bundle
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.graphics.Typeface
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.StartEndTimeBean

import analytics.AnalyticsLogger
import base.BaseVmFragment
import app.calories.CaloriesAdapter
import app.calories.CaloriesChartListener
import app.calories.CaloriesDataHandler
import app.calories.CaloriesRangeLoader
import app.datetext.MonthTextHelper
import app.ui.clicks.SwitchClickListener
import databinding.FragmentCaloriesDimBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import chart.axis.DayHourAxisFormatter
import chart.axis.IntegerAxisFormatter
import app.ui.clicks.DateTextHelper
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import views.ViewFinder
import app.ui.listeners.ActivityClickListener
import app.step.ui.StepViewModel
import viewmodel.ViewModelProviderHelper

import java.util.Calendar
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

class CaloriesFragment : BaseVmFragment<StepViewModel>(R.layout.fragment_calories_dim) {
    // Binds the fragment's views and reports the first required view that is missing.
    val binding by viewBinding { fragment ->
        val view = fragment.requireView()
        // requireView above throws when the fragment has no view, so binding works only while the
        // view exists. As in the activity, id tracks the view being checked so the error names the
        // first missing one.
        var id = R.id.bar_chart
        val barChart = ViewFinder.b(R.id.bar_chart, view) as BarChart?
        if (barChart != null) {
            id = R.id.dateTv
            val dateTv = ViewFinder.b(R.id.dateTv, view) as TextView?
            if (dateTv != null) {
                id = R.id.next
                val next = ViewFinder.b(R.id.next, view) as ImageView?
                if (next != null) {
                    id = R.id.prev
                    val prev = ViewFinder.b(R.id.prev, view) as ImageView?
                    if (prev != null) {
                        id = R.id.recycler_view
                        val recyclerView = ViewFinder.b(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.rl_date
                            // rl_date is checked for presence but not passed to the binding.
                            if ((ViewFinder.b(R.id.rl_date, view) as LinearLayout?) != null) {
                                id = R.id.tv_time
                                val tvTime = ViewFinder.b(R.id.tv_time, view) as TextView?
                                if (tvTime != null) {
                                    id = R.id.tv_value
                                    val tvValue = ViewFinder.b(R.id.tv_value, view) as TextView?
                                    if (tvValue != null) {
                                        // The fragment's root view must be a ScrollView for this
                                        // cast to succeed.
                                        return@viewBinding FragmentCaloriesDimBinding(view as ScrollView, barChart, dateTv, next, prev, recyclerView, tvTime, tvValue)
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
    /**
     * Read from arguments in initViews; initViews needs it to be non-null when it builds the
     * x-axis formatter.
     */
    @JvmField
    var dateType: String? = null
    var selectedYear = 0
    var selectedMonth = 0
    var selectedDay = 0

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CaloriesAdapter<MultiItemEntity>
    @JvmField
    val calendar: Calendar = Calendar.getInstance()
    @JvmField
    var timeRange= MutableLiveData<StartEndTimeBean>()
    /**
     * updateChart hands this same list to the bar data set, both when creating it and on each
     * refresh.
     */
    val chartEntries = ArrayList<com.github.mikephil.charting.data.BarEntry>()
    /**
     * The adapter is built over this list in initViews.
     */
    val dataList = ArrayList<MultiItemEntity>()

    companion object{
        // The dateType stored here is read back under the same key in initViews; only "day",
        // "week" and "month" match a branch there.
        fun newInstance(dateType: String): CaloriesFragment {
            val fragment = CaloriesFragment()
            val args = Bundle()
            args.putString("key_date_type", dateType)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach call in initViews.
        AnalyticsLogger.detach(this)
    }

    fun syncStepDataSuccess() {
        app.helpers.DebugLog.f("receive-->syncStepDataSuccess")
        // If timeRange has no value yet, no reload happens.
        timeRange?.value?.let {
            // Reloads the stored step data for the selected range.
            val viewModel = ViewModelProviderHelper.get(this, StepViewModel::class.java)
            viewModel.getLocalStepData(it.startTime, it.endTime)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.attach(this)
        dateType = arguments?.getString("key_date_type")
        app.helpers.DebugLog.f("CaloriesDimFragment-->dateType=$dateType")
        adapter = CaloriesAdapter(dataList)
        adapter.setOnItemClickListener(com.applovin.exoplayer2.e.b.c_2(this))
        // Items are laid out three per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
        binding.recyclerView.adapter = adapter
        // The calendar starts at the current date, and next starts disabled for that range.
        binding.next.isEnabled=false

        // Any other dateType leaves both the date text and timeRange untouched.
        dateType?.let { type ->
            when (type) {
                "day" -> {
                    DateTextHelper.setDayText(calendar, "calendar.time", binding.dateTv)
                    DayRangeUtils.setDayRange(calendar, "calendar.time", timeRange)
                }
                "week" -> {
                    WeekTextUtils.setWeekText(calendar, "calendar.time", binding.dateTv)
                    WeekRangeUtils.setWeekRange(calendar, "calendar.time", timeRange)
                }
                "month" -> {
                    MonthTextHelper.setMonthText(calendar, "calendar.time", binding.dateTv)
                    MonthRangeUtils.setMonthRange(calendar, "calendar.time", timeRange)
                }
            }
        }
        // prev and next both pass code 5 but use different listener classes.
        binding.prev.setOnClickListener(ActivityClickListener(this, 5))
        binding.next.setOnClickListener(SwitchClickListener(this, 5))

        val chart = binding.barChart
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(false)
        chart.description.isEnabled = false
        // MPAndroidChart draws value labels only below this many visible entries; the data set
        // also turns its values off.
        chart.setMaxVisibleValueCount(40)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        val xAxisFormatter = DayHourAxisFormatter(chart.context,dateType!!)
        val xAxis = chart.xAxis
        with(xAxis){
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            // A granularity of 1 keeps x labels on whole-number positions, which the
            // DayHourAxisFormatter then turns into text.
            granularity = 1f
            isGranularityEnabled = true
            setLabelCount(7)
            valueFormatter = xAxisFormatter
        }
        val custom = IntegerAxisFormatter()
        chart.axisLeft.run {
            // Asks for six y labels without forcing exactly six, so the library may round their
            // positions.
            setLabelCount(6, false)
            valueFormatter = custom
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            removeAllLimitLines()
        }
        // Along with pinch zoom off, this keeps the chart at a fixed scale.
        chart.setScaleEnabled(false)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.setOnChartValueSelectedListener(CaloriesChartListener(this, chart))
        // Both observers are tied to the view lifecycle. If timeRange already holds a value, it is
        // delivered to CaloriesRangeLoader once that lifecycle starts.
        timeRange.observe(viewLifecycleOwner ,CaloriesRangeLoader(this))
        ViewModelProviderHelper.get(this, StepViewModel::class.java).steps.observe(viewLifecycleOwner,CaloriesDataHandler(this))
        // On this first call the chart has no data, so the else branch creates the data set, even
        // when chartEntries is still empty.
        updateChart()
    }

    fun updateChart() {
        val set: IBarDataSet
        // The first data set is reused once it exists, so its color and width are set only once.
        if (binding.barChart.data != null &&
            (binding.barChart.data as BarData).dataSetCount > 0
        ) {
            set = (binding.barChart.data as BarData).getDataSetByIndex(0) as BarDataSet
            (set as BarDataSet).setValues(chartEntries)
            (binding.barChart.data as BarData).notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            set = BarDataSet(chartEntries)
            set.setDrawValues(false)
            set.setColor(resources.getColor(R.color.color_calorie_chart))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setValueTypeface(Typeface.DEFAULT)
            // With one bar per x unit, a width of 0.35 leaves a gap between neighbouring bars.
            data.barWidth = 0.35f
            binding.barChart.data = data
        }

        binding.barChart.highlightValue(if (binding.barChart.data.dataSetCount<=0) null else Highlight())

        // Redraws the chart with the new data and highlight.
        binding.barChart.invalidate()
    }


}
