/*
 * Shows pressure readings for one day, week or month as a line chart and a three-column stat grid.
 * newInstance stores the date type in the arguments. initViews reads it back, sets the date label
 * and timeRange for that period, configures the chart, and observes both timeRange and the view
 * model's pressureLiveData through handler objects. requestData asks PressureViewModel for local
 * data between the current range's start and end times. setChartData creates the two chart data
 * sets the first time and refreshes them in place after that.
 */
package com.velraro.watch.ui.home.pressure

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.helpers.CommonUtils
import app.helpers.ExifHelper
import app.home.pressure.PressureChartSelectionListener
import app.home.pressure.PressureDataHandler
import app.home.pressure.PressureRefreshLambda
import app.home.pressure.PressureStatAdapter
import app.home.pressure.PressureViewModel
import app.ui.clicks.DateTextHelper
import app.ui.listeners.ActivityClickListener3
import app.ui.listeners.DateAndSportClickListener
import base.BaseVmFragment
import base.launch
import chart.axis.WeekOrDayAxisFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.FragmentPressureDimBinding
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.DayRangeUtils
import app.helpers.DebugLog
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import java.util.Calendar
import viewmodel.ViewModelProviderHelper
import views.ViewFinder

class PressureDimFragment : BaseVmFragment<PressureViewModel>(R.layout.fragment_pressure_dim) {

    companion object {

        /**
         * The date type goes into the arguments, not a field; initViews later reads it under the
         * same "key_date_type" key.
         */
        fun newInstance(dateType: String): PressureDimFragment {
            val args = Bundle().apply {
                putString("key_date_type", dateType)
            }
            return PressureDimFragment().apply {
                arguments = args
            }
        }
    }

    lateinit var adapter : PressureStatAdapter

    @JvmField
    var dateType: String? = null
    @JvmField
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Holds the start and end times for the period on screen; requestData reads its value, and
     * PressureRefreshLambda observes it.
     */
    @JvmField
    var timeRange = MutableLiveData<StartEndTimeBean>()
    var yAxisMin = 0
    var yAxisMax = 0
    var valueCount = 0
    val heartRateValues: ArrayList<Entry> = ArrayList()
    val zeroValues: ArrayList<Entry> = ArrayList()
    /**
     * The binding is built from requireView(), so it is only valid once the fragment's view
     * exists. id follows the lookup in progress, so a missing view is reported by name; rl_date
     * must be present even though the binding does not hold it.
     */
    val binding by CommonUtils.viewBinding(this) { fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.dateTv
        val dateTv = ViewFinder.find(R.id.dateTv, view) as TextView?
        if (dateTv != null) {
            id = R.id.line_chart
            val lineChart = ViewFinder.find(R.id.line_chart, view) as LineChart?
            if (lineChart != null) {
                id = R.id.next
                val next = ViewFinder.find(R.id.next, view) as ImageView?
                if (next != null) {
                    id = R.id.prev
                    val prev = ViewFinder.find(R.id.prev, view) as ImageView?
                    if (prev != null) {
                        id = R.id.recycler_view
                        val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.rl_date
                            if ((ViewFinder.find(R.id.rl_date, view) as LinearLayout?) != null) {
                                id = R.id.tv_time
                                val tvTime = ViewFinder.find(R.id.tv_time, view) as TextView?
                                if (tvTime != null) {
                                    id = R.id.tv_value
                                    val tvValue = ViewFinder.find(R.id.tv_value, view) as TextView?
                                    if (tvValue != null) {
                                        return@viewBinding FragmentPressureDimBinding(
                                            view as ScrollView, dateTv, lineChart, next, prev,
                                            recyclerView, tvTime, tvValue
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    private val bleConnectHelper = App.instance.getBleConnection()

    /**
     * The analytics registration here is paired with the unregister call in onDestroyView, so it
     * follows the view's lifecycle rather than the fragment's.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.register(this)
        dateType = arguments?.getString("key_date_type")
        DebugLog.log("HeartRateDimFragment-->dateType=$dateType")
        adapter = PressureStatAdapter()
        binding.recyclerView.setLayoutManager(GridLayoutManager(context, 3))
        binding.recyclerView.setAdapter(adapter)
        // The next button starts disabled while the calendar holds the current moment.
        binding.next.setEnabled(false)
        // A dateType other than "day", "week" or "month" matches no branch, so neither the label
        // nor timeRange is set.
        when(dateType){
            "day" -> {
                ExifHelper.setCalendarText(calendar,"calendar.time",binding.dateTv)
                DayRangeUtils.setDayRange(calendar, "calendar.time", timeRange)
            }
            "week" -> {
                WeekTextUtils.setWeekText(calendar, "calendar.time", binding.dateTv)
                WeekRangeUtils.setWeekRange(calendar, "calendar.time", timeRange)
            }
            "month" ->{
                DateTextHelper.setDateText(calendar, "calendar.time", binding.dateTv)
                MonthRangeUtils.setMonthRange(calendar, "calendar.time", timeRange)
            }
        }

        binding.prev.setOnClickListener(ActivityClickListener3(this, 5))


        binding.next.setOnClickListener(DateAndSportClickListener(this, 5))
        val lineChart = binding.lineChart
        lineChart.description.isEnabled = false
        lineChart.setDrawGridBackground(false)
        val xAxisValueFormatter = WeekOrDayAxisFormatter(
            lineChart.getContext(),
            dateType!!
        )
        val xAxis: XAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = xAxisValueFormatter
        val leftAxis: YAxis = lineChart.axisLeft
        // A zero bottom space keeps the left axis from adding a gap below the lowest value.
        leftAxis.spaceBottom = 0f
        lineChart.setScaleEnabled(false)
        leftAxis.setDrawAxisLine(false)
        lineChart.axisRight.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.setOnChartValueSelectedListener(PressureChartSelectionListener(this, lineChart))
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next initViews.
        timeRange.observe(viewLifecycleOwner, Observer(PressureRefreshLambda(this)))
        (ViewModelProviderHelper.get(this, PressureViewModel::class.java) as PressureViewModel).pressureLiveData.observe(viewLifecycleOwner, Observer(PressureDataHandler(this)))
        // Called once here with whatever the two lists hold, so the chart has its two data sets
        // before any data arrives.
        setChartData()
    }

    
    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticsLogger.unregister(this)
    }

    
    fun syncPressureDataSuccess() {
        DebugLog.log("receive-->syncPressureDataSuccess")
        requestData()
    }

    /** Reloads the page's data (the name the manual-test stop in ui.listeners.SettingsClickListener uses). */
    fun refreshData() = requestData()

    /**
     * Does nothing while timeRange has no value; the activity's timer can call this on every page,
     * and the range is read at the moment of the call.
     */
    fun requestData() {
        val startEndTimeBean: StartEndTimeBean? = timeRange.getValue()
        if(startEndTimeBean != null) {
            val viewModel = ViewModelProviderHelper.get(this,PressureViewModel::class.java) as PressureViewModel
            val startTime: Long = startEndTimeBean.startTime
            val endTime: Long = startEndTimeBean.endTime
            viewModel.getLocalPressureData(startTime, endTime)
        }
    }

    fun setChartData() {
        // Both branches leave the chart with two data sets in order: index 0 from heartRateValues
        // and index 1 from zeroValues. The update branch relies on that order.
        if (binding.lineChart.getData() != null && (binding.lineChart.getData() as LineData).dataSetCount > 0) {
            DebugLog.log("setChartData-->yAxisValues.size=" + heartRateValues.size + ",yZeroAxisValue.size=" + zeroValues.size)
            val set1 = (binding.lineChart.getData() as LineData).getDataSetByIndex(0) as LineDataSet
            set1.setValues(heartRateValues)

            val set2 = (binding.lineChart.getData() as LineData).getDataSetByIndex(1) as LineDataSet
            set2.setValues(zeroValues)

            (binding.lineChart.getData() as LineData).notifyDataChanged()
            binding.lineChart.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(heartRateValues)
            set1.setDrawValues(false)
            set1.setDrawCircles(true)
            set1.setDrawFilled(false)
            set1.setColor(requireContext().getColor(R.color.color_heartrate_chart))
            set1.setCircleColor(requireContext().getColor(R.color.color_heartrate_chart))
            // The second set uses a transparent line and draws no circles, so it is invisible, but
            // its entries are still part of the LineData the chart scales to.
            val set2 = LineDataSet(zeroValues)
            set2.setDrawValues(false)
            set2.setDrawCircles(false)
            set2.setDrawFilled(false)
            set2.setColor(Color.TRANSPARENT)
            set2.setCircleColor(Color.TRANSPARENT)
            val dataSets: MutableList<ILineDataSet> = ArrayList()
            dataSets.add(set1)
            dataSets.add(set2)
            val data = LineData(dataSets)
            binding.lineChart.setData(data)
        }

        // Runs in both branches, so the chart redraws after either a first build or an update.
        binding.lineChart.invalidate()
    }
}
