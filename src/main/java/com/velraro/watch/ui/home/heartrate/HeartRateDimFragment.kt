/*
 * Shows one day, week or month page of heart-rate history, chosen by the key_date_type argument. A
 * Calendar starting at the current time marks the shown period. The prev and next buttons move it
 * by one period, rewrite the date label and push a new start and end range into dateRangeLiveData.
 * Observing that range asks HeartRateViewModel to load stored readings, and each heartRateData
 * result goes through ChartDataLambda before yAxisValues and yZeroAxisValues are drawn as a
 * visible and a transparent line. Next stays disabled while the following period would start after
 * now.
 */
package com.velraro.watch.ui.home.heartrate

import android.graphics.Color
import android.os.Bundle
import android.view.View

import app.helpers.DebugLog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentHeartrateDimBinding
import com.velraro.watch.model.StartEndTimeBean

import analytics.AnalyticsLogger
import base.BaseVmFragment
import chart.axis.WeekOrDayAxisFormatter as ChartXAxisFormatter
import app.heartrate.ui.ChartDataLambda

import app.helpers.CommonUtils
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.ui.clicks.DateTextHelper
import app.heartrate.ui.HeartRateItemAdapter
import app.heartrate.ui.HeartRateViewModel
import viewmodel.ViewModelProviderHelper as ViewModelHelper

import java.util.ArrayList
import java.util.Calendar
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

//日周月
class HeartRateDimFragment : BaseVmFragment<HeartRateViewModel>(R.layout.fragment_heartrate_dim) {

    /**
     * Bound with requireView(), so it can only be used while the fragment's view exists.
     */
    val binding: FragmentHeartrateDimBinding by viewBinding { fragment: Fragment ->
        FragmentHeartrateDimBinding.bind(fragment.requireView())
    }
    /**
     * Read from the arguments in initViews and null until then; setupLineChart's !! depends on it
     * being set first.
     */
    @JvmField
    var dateType:String?=null
    /**
     * Point inside the shown period; prev and next shift it, and hasNextPeriod probes a copy of
     * it.
     */
    @JvmField val calendar = Calendar.getInstance()
    @JvmField
    var dateRangeLiveData = MutableLiveData<StartEndTimeBean>()
    /**
     * Points of the visible line; setChartData hands this list to data set 0.
     */
    val yAxisValues = ArrayList<Entry>()
    /**
     * Points of the transparent second line, handed to data set 1.
     */
    val yZeroAxisValues = ArrayList<Entry>()
    var startIndex = 0
    var endIndex = 0
    /**
     * Index into yAxisValues shown in the detail text; reset to 0 whenever the range changes.
     */
    var selectedIndex = 0
    lateinit var adapter:HeartRateItemAdapter

    companion object{
        /**
         * The type goes into the arguments bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(type:String): HeartRateDimFragment {
            val args = Bundle()
            args.putString("key_date_type",type)
            val fragment = HeartRateDimFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the start of initViews.
        AnalyticsLogger.unregister(this)
    }

    fun syncHeartDataSuccess() {
        DebugLog.f("receive-->syncHeartDataSuccess")
        loadHeartData()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.register(this)
        dateType = arguments?.getString("key_date_type")
        DebugLog.f("HeartRateDimFragment-->dateType=$dateType")
        adapter = HeartRateItemAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
        binding.recyclerView.adapter = adapter
        // The first period shown is the current one, so there is nothing later to move to.
        binding.next.isEnabled = false
        // Any other type sets no label and no range, so nothing is ever loaded.
        when(dateType){
            "day"->{
                DateTextHelper.setDayText(calendar,"calendar.time",binding.dateTv) //今天
                DayRangeUtils.setDayRange(calendar,"calendar.time",dateRangeLiveData) //当天数据范围
            }
            "week"->{
                WeekTextUtils.setWeekText(calendar,"calendar.time",binding.dateTv) //本周
                WeekRangeUtils.setWeekRange(calendar,"calendar.time",dateRangeLiveData)
            }
            "month"->{
                DateTextHelper.setDateText30(calendar,"calendar.time",binding.dateTv) //本月
                MonthRangeUtils.setMonthRange(calendar,"calendar.time",dateRangeLiveData)
            }
        }
        binding.prev.setOnClickListener{
            getPrevDateRange()
        }
        binding.next.setOnClickListener{
            getNextDateRange()
        }
        // Must run before setChartData and showEntryData, which rely on the chart setup and its
        // x-axis formatter.
        setupLineChart()
        //数据变化后观察者更新图表
        dateRangeLiveData.observe(viewLifecycleOwner) { range ->  //获取数据
            selectedIndex = 0
            // The selectedIndex reset just before this makes the next data result show the first
            // point of the new period.
            ViewModelHelper.getViewModel(this, HeartRateViewModel::class.java).loadLocalData(range.startTime,range.endTime)
        }
        ViewModelHelper.getViewModel(this, HeartRateViewModel::class.java).heartRateData.observe(viewLifecycleOwner){
            // ChartDataLambda turns the stored readings into the chart entries and the stat cards.
            ChartDataLambda(this).invoke(it)
            setChartData()
            if (yAxisValues.isNotEmpty()) {
                // Falls back to the first point when the saved index is past the new list, e.g.
                // index 20 after a reload that gives 12 points.
                showEntryData(if(selectedIndex<yAxisValues.size) yAxisValues[selectedIndex] else yAxisValues[0])
            }
        }
        // Creates the two empty data sets up front, so later calls only swap their values.
        setChartData()
    }

    private fun getPrevDateRange(){
        when(dateType){
            "month"->{
                calendar.add(Calendar.MONTH, -1)
                DateTextHelper.setDateText30(calendar,"calendar.time",binding.dateTv)
                MonthRangeUtils.setMonthRange(calendar,"calendar.time",dateRangeLiveData)
            }
            "week"->{
                calendar.add(Calendar.WEEK_OF_YEAR, -1)
                WeekTextUtils.setWeekText(calendar,"calendar.time",binding.dateTv)
                WeekRangeUtils.setWeekRange(calendar,"calendar.time",dateRangeLiveData)

            }
            "day"->{
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                DateTextHelper.setDayText(calendar,"calendar.time",binding.dateTv)
                DayRangeUtils.setDayRange(calendar,"calendar.time",dateRangeLiveData)
            }
        }
        // Any step back leaves a later period to return to.
        binding.next.isEnabled = true
    }


    private fun getNextDateRange(){
        when(dateType){
            "month"->{
                calendar.add(Calendar.MONTH, 1)
                DateTextHelper.setDateText30(calendar,"calendar.time",binding.dateTv)
                MonthRangeUtils.setMonthRange(calendar,"calendar.time",dateRangeLiveData)
                // Example: on yesterday's day page, next moves to today; the probe for tomorrow
                // lies after now, so next is disabled again.
                binding.next.isEnabled = hasNextPeriod(Calendar.MONTH)
            }
            "week"->{
                calendar.add(Calendar.WEEK_OF_YEAR, 1)
                WeekTextUtils.setWeekText(calendar,"calendar.time",binding.dateTv)
                WeekRangeUtils.setWeekRange(calendar,"calendar.time",dateRangeLiveData)
                binding.next.isEnabled = hasNextPeriod(Calendar.WEEK_OF_YEAR)

            }
            "day"->{
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                DateTextHelper.setDayText(calendar,"calendar.time",binding.dateTv)
                DayRangeUtils.setDayRange(calendar,"calendar.time",dateRangeLiveData)
                binding.next.isEnabled = hasNextPeriod(Calendar.DAY_OF_MONTH)
            }
        }
    }

    // 下一个周期不能超过当前时间
    private fun hasNextPeriod(field: Int): Boolean {
        // Works on a copy so the shown period is not moved.
        val probe = calendar.clone() as Calendar
        probe.add(field, 1)
        return probe.timeInMillis <= System.currentTimeMillis()
    }



    private fun setupLineChart() {
        binding.lineChart.description.isEnabled = false
        binding.lineChart.setDrawGridBackground(false)

        // The !! requires dateType to be read from the arguments before this runs.
        val xAxisFormatter = ChartXAxisFormatter(binding.lineChart.context,dateType!!)
        binding.lineChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            valueFormatter = xAxisFormatter
        }


        binding.lineChart.axisLeft.apply {
            // The y axis starts at 0 bpm.
            axisMinimum = 0f
        }
        binding.lineChart.setScaleEnabled(false)
        binding.lineChart.axisLeft.setDrawGridLines(false)
        binding.lineChart.axisRight.isEnabled = false
        binding.lineChart.legend.isEnabled = false

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val entry = e ?: return
                // x is truncated to an int and passed to the adapter as the selected position.
                val idx = entry.x.toInt()
                showEntryData(entry)
                adapter.setSelectedPosition(idx)
            }

            override fun onNothingSelected() {
            }
        })

    }

    /** Reloads the page's heart-rate data (the name the manual-test stop in ui.listeners.SettingsClickListener uses). */
    fun refreshData() = loadHeartData()

    /**
     * Reloads the current range without changing it; does nothing before any range has been set.
     */
    fun loadHeartData(){
        val range = dateRangeLiveData.value
        range?.let{
            ViewModelHelper.getViewModel(this, HeartRateViewModel::class.java).loadLocalData(it.startTime,it.endTime)
        }
    }

    private fun showEntryData(entry: Entry) {
        // Before the chart has data, the detail text is cleared instead.
        if (binding.lineChart.data == null) {
            binding.tvTime.text = ""
            binding.tvValue.text = ""
            return
        }

        val time = when(dateType) {

            "day" -> {
                // On the day page x is minutes from midnight: 545 becomes 09:05.
                String.format(java.util.Locale.ENGLISH, "%02d:%02d", entry.x.toInt() / 60, entry.x.toInt() % 60)
            }


            else -> {
                // Other pages reuse the x-axis label for the same x.
                getData(binding.lineChart.xAxis.valueFormatter.getFormattedValue(entry.x))
            }
        }

        binding.tvTime.text = "$time"
        // y is truncated, so 72.8 shows as 72 followed by the bpm string.
        binding.tvValue.text = "${entry.y.toInt()} ${getString(R.string.bpm)}"
    }


    // 处理原始数据的方法
    private fun getData(startTime: String): String {
        // Keeps only the text after the first "__", so "a__b" becomes "b"; labels without it are
        // used as they are.
        return if (startTime.contains("__")) {
            startTime.substringAfter("__")
        } else {
            startTime
        }
    }

    fun setChartData() {
        // Index 0 is the visible line and 1 the transparent one, the order in which the else
        // branch adds them.
        if (binding.lineChart.data != null && binding.lineChart.data.dataSetCount > 0) {
            DebugLog.f("setChartData-->yAxisValues.size=${yAxisValues.size},yZeroAxisValue.size=${yZeroAxisValues.size}")
            val set1 = binding.lineChart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = yAxisValues
            val set2 = binding.lineChart.data.getDataSetByIndex(1) as LineDataSet
            set2.values = yZeroAxisValues
            // The first call recomputes the data's bounds, and the chart call below then refreshes
            // the chart's own state from them.
            binding.lineChart.data.notifyDataChanged()  //更新数据集
            binding.lineChart.notifyDataSetChanged()  //视图更新
        } else {
            val set1 = LineDataSet(yAxisValues, "")
            set1.setDrawValues(false)
            set1.setDrawCircles(true)
            set1.setDrawFilled(false)
            set1.color = requireContext().getColor(R.color.color_heartrate_chart)

            set1.setCircleColor(requireContext().getColor(R.color.color_heartrate_chart))

            // Fully transparent and drawn without circles, so yZeroAxisValues only widen the axis
            // range and are not seen.
            val set2 = LineDataSet(yZeroAxisValues, "")
            set2.setDrawValues(false)
            set2.setDrawCircles(false)
            set2.setDrawFilled(false)
            set2.color = Color.TRANSPARENT

            set2.setCircleColor(Color.TRANSPARENT)

            val dataSets = arrayListOf<ILineDataSet>()
            dataSets.add(set1)
            dataSets.add(set2)

            val data = LineData(dataSets)
            binding.lineChart.data = data
        }
        // Redraws in both branches.
        binding.lineChart.invalidate()
    }

}
