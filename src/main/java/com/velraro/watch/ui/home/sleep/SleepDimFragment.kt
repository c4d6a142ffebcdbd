/*
 * Shows one period of sleep data: a single day, week or month, chosen by the argument given to
 * newInstance. A Calendar field acts as a cursor. The prev and next buttons move it by one unit,
 * refresh the date text and pass dateRangeData to the range helpers, and next stays disabled while
 * the cursor sits on today. DateRangeObserver watches those ranges, SleepAnalysisCallback watches
 * the view model's sleepData, and updateBarData draws barEntries into the bar chart. Day mode
 * shows the line chart and week and month show the bar chart, and initViews configures both charts
 * once.
 */
package com.velraro.watch.ui.home.sleep

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsLogger
import base.BaseVmFragment
import chart.axis.DayHourAxisFormatter
import chart.axis.MinutesToHoursFormatter
import chart.axis.ShiftedDayAxisFormatter
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentSleepDimBinding
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.sleep.BarChartValueListener
import app.sleep.DateRangeObserver
import app.sleep.DayChartValueListener
import app.sleep.SleepAnalysisCallback
import app.sleep.SleepItemProvider
import app.sleep.SleepViewModel
import viewmodel.ViewModelProviderHelper
import app.ui.clicks.DateTextHelper
import java.util.ArrayList
import java.util.Calendar

class SleepDimFragment : BaseVmFragment<SleepViewModel>(R.layout.fragment_sleep_dim) {
    /**
     * Read from the arguments in initViews. Only "day", "week" and "month" select a mode; any
     * other value skips the date setup and makes prev and next leave the calendar alone.
     */
    @JvmField
    var dateType: String? = null
    lateinit var adapter: SleepItemProvider
    companion object {
        /**
         * Stores the type under "key_date_type" in the arguments bundle, which initViews reads
         * back. Arguments survive re-creation of the fragment, unlike a constructor parameter.
         */
        fun newInstance(dateType: String?): SleepDimFragment {
            val bundle = Bundle()
            bundle.putString("key_date_type", dateType)
            val fragment = SleepDimFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    val binding by viewBinding(FragmentSleepDimBinding::bind)

    /**
     * Fixed heights, all below maxValue (50), which caps the line chart's left axis.
     */
    val deepBarHeight = 39F
    val lightBarHeight = 28F
    val remBarHeight = 17F
    val wakeBarHeight = 6F
    val maxValue = 50f

    var deepIndex = 0
    var lightIndex = 0
    var remIndex = 0
    var wakeIndex = 0
    var totalIndex = 0
    /**
     * The cursor date starts at the current moment. prev and next shift it in place, and every
     * label and range comes from it.
     */
    @JvmField val calendar = Calendar.getInstance()

    @JvmField
    var dateRangeData: MutableLiveData<StartEndTimeBean> = MutableLiveData()

    /**
     * Entries that updateBarData hands to the bar chart. Fill this list before calling that
     * method.
     */
    val barEntries = ArrayList<BarEntry>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the start of initViews, so both follow the view's
        // lifecycle rather than the fragment's.
        AnalyticsLogger.unregister(this)
    }

    /** Reloads the shown period once a sync has stored the watch's nights. */
    fun syncSleepDataSuccess() {
        // Uses the range currently shown, for example the week reached after two prev taps, so a
        // sync refreshes the period on screen.
        dateRangeData.value?.let {
            ViewModelProviderHelper.get(this, SleepViewModel::class.java).getLocalSleepData(it.startTime, it.endTime)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.register(this)
        dateType = arguments?.getString("key_date_type")
        app.helpers.DebugLog.f("HeartRateDimFragment-->dateType=$dateType")

        adapter = SleepItemProvider()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        // The cursor starts at today, so there is no later period to move to. Tapping prev enables
        // this button.
        binding.next.isEnabled = false
        when (dateType) {
            "day" -> {
                setDateText(calendar, calendar.time, binding.dateTv)
                setCalendarText(calendar, calendar.time, dateRangeData)
            }
            "week" -> {
                setWeekText(calendar, calendar.time, binding.dateTv)
                setWeekRange(calendar, calendar.time, dateRangeData)
            }
            "month" -> {
                setMonthText(calendar, calendar.time, binding.dateTv)
                setMonthRange(calendar, calendar.time, dateRangeData)
            }
        }
        binding.prev.setOnClickListener {
            when (dateType) {
                "day" -> {
                    calendar.add(Calendar.DATE, -1)
                    setDateText(calendar, calendar.time, binding.dateTv)
                    setCalendarText(calendar, calendar.time, dateRangeData)
                }

                "week" -> {
                    // Adding WEEK_OF_MONTH moves by whole weeks and keeps the weekday, so one prev
                    // followed by one next lands back on today.
                    calendar.add(Calendar.WEEK_OF_MONTH, -1)

                    setWeekText(calendar, calendar.time, binding.dateTv)

                    setWeekRange(calendar, calendar.time, dateRangeData)
                }

                "month" -> {

                    calendar.add(Calendar.MONTH, -1)
                    setMonthText(calendar, calendar.time, binding.dateTv)
                    setMonthRange(calendar, calendar.time, dateRangeData)
                }

            }
            // Any backward step leaves the cursor before today, so next becomes usable again.
            if(!binding.next.isEnabled){
                binding.next.isEnabled = true
                binding.next.isClickable = true
            }
        }

        binding.next.setOnClickListener {
            // Stays true for the three known types. For any other type the cursor did not move, so
            // the today check is skipped.
            var hasAddDay = true
            when (dateType) {
                "day" -> {
                    calendar.add(Calendar.DATE, 1)
                    setDateText(calendar, calendar.time, binding.dateTv)
                    setCalendarText(calendar, calendar.time, dateRangeData)
                }

                "week" -> {
                    calendar.add(Calendar.WEEK_OF_MONTH, 1)

                    setWeekText(calendar, calendar.time, binding.dateTv)

                    setWeekRange(calendar, calendar.time, dateRangeData)
                }

                "month" -> {
                    calendar.add(Calendar.MONTH, 1)
                    // Calendar.add clamps the day of the month. For example, Mar 31 minus one
                    // month is Feb 28 in a non-leap year, and adding one month back gives Mar 28,
                    // which the isToday check below would reject. This helper runs between the add
                    // and that check.
                    DateTextHelper.moveToTodayInCurrentMonth(calendar)
                    setMonthText(calendar, calendar.time, binding.dateTv)
                    setMonthRange(calendar, calendar.time, dateRangeData)
                }

                else -> {
                    hasAddDay = false
                }

            }
            if(hasAddDay){
                // isToday compares only the date, not the time. For example, in day mode, three
                // prev taps followed by three next taps disable next on the third next tap.
                if(DateUtils.isToday(calendar.timeInMillis)){
                    binding.next.isEnabled = false
                    binding.next.isClickable = false
                }
            }
        }

        // The line chart is for a single day and the bar chart is for multi-day periods, and only
        // one is visible at a time.
        when (dateType) {
            "day" -> {
                binding.lineChart.visibility = View.VISIBLE
                binding.barChart.visibility = View.GONE
            }

            "week", "month" -> {
                binding.lineChart.visibility = View.GONE
                binding.barChart.visibility = View.VISIBLE
            }
        }
        val chart = binding.lineChart
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)

        val xAxisFormatter = ShiftedDayAxisFormatter(chart.context, dateType!!)

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.valueFormatter = xAxisFormatter

        chart.axisLeft.spaceBottom = 0f
        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.removeAllLimitLines()
        // A top of 50 with granularity 50 leaves only the 0 and 50 steps on a hidden axis, so the
        // vertical scale stays fixed whatever the data.
        chart.axisLeft.axisMaximum = maxValue
        chart.axisLeft.granularity = maxValue

        chart.setScaleEnabled(false)

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        val legend: Legend = chart.legend
        legend.isEnabled = true

        val legendEntries = arrayListOf<LegendEntry>()

        // The legend entries are deep, light, REM and wake, the same order as the bar colors and
        // stack labels in updateBarData. The 8f value is the size of each square.
        legendEntries.add(
            LegendEntry(
                getString(R.string.deep_sleep),
                Legend.LegendForm.SQUARE,
                8f,
                0f,
                null,
                chart.resources.getColor(R.color.color_deep_sleep)
            )
        )
        legendEntries.add(
            LegendEntry(
                getString(R.string.light_sleep),
                Legend.LegendForm.SQUARE,
                8f,
                0f,
                null,
                chart.resources.getColor(R.color.color_light_sleep)
            )
        )
        legendEntries.add(
            LegendEntry(
                getString(R.string.rapid_eye_movement_sleep),
                Legend.LegendForm.SQUARE,
                8f,
                0f,
                null,
                chart.resources.getColor(R.color.color_rapid_eye_movement_sleep)
            )
        )
        legendEntries.add(
            LegendEntry(
                getString(R.string.wakeup_sleep),
                Legend.LegendForm.SQUARE,
                8f,
                0f,
                null,
                chart.resources.getColor(R.color.color_wakeup_sleep)
            )
        )

        // setCustom replaces the generated legend, so these four entries show even when the chart
        // has no data.
        legend.setCustom(legendEntries.toTypedArray())
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.orientation = Legend.LegendOrientation.HORIZONTAL

        chart.setOnChartValueSelectedListener(DayChartValueListener(this, chart))

        binding.barChart.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(false)

            description.isEnabled = false

            // if more than 40 entries are displayed in the chart, no values will be
            // drawn
            setMaxVisibleValueCount(40)

            // scaling can now only be done on x- and y-axis separately
            setPinchZoom(false)

            setDrawGridBackground(false)

            val formatter =
                DayHourAxisFormatter(binding.barChart.context, dateType!!)

            val xAxis = xAxis

            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            // A granularity of 1 stops the labels from repeating on fractional x values.
            // setLabelCount(7) asks for up to 7 labels.
            xAxis.granularity = 1f
            xAxis.setLabelCount(7)
            xAxis.valueFormatter = formatter

            val custom = MinutesToHoursFormatter()

            val leftAxis = axisLeft
            // Eight labels are requested but not forced, so the chart may pick rounder steps. The
            // values go through MinutesToHoursFormatter.
            leftAxis.setLabelCount(8, false)
            leftAxis.valueFormatter = custom
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.removeAllLimitLines()
            leftAxis.setDrawAxisLine(false)

            setScaleEnabled(false)

            val rightAxis = axisRight
            rightAxis.isEnabled = false

            val legend = this.legend
            legend.isEnabled = true
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.orientation = Legend.LegendOrientation.HORIZONTAL

            setOnChartValueSelectedListener(
                BarChartValueListener(
                    this@SleepDimFragment,
                    binding.barChart
                )
            )
        }

        // Both observers are tied to viewLifecycleOwner, so they end with the view. LiveData gives
        // a new observer the value already held once the view is started, so DateRangeObserver
        // also receives the range set earlier in this method.
        dateRangeData.observe(
            viewLifecycleOwner,
            Observer(
                DateRangeObserver(this)
            )
        )
        val viewModel = ViewModelProviderHelper.get(this, SleepViewModel::class.java)
        viewModel.sleepData.observe(
            viewLifecycleOwner, Observer(SleepAnalysisCallback(this)))

    }

    fun updateBarData() {

        // After the first call the chart already has a data set. The new entries go into it, and
        // the two notify calls recompute the min, max and axis ranges without rebuilding the
        // styling.
        if (binding.barChart.data != null && binding.barChart.barData.dataSetCount > 0) {
            val barDataSet = binding.barChart.barData.getDataSetByIndex(0) as BarDataSet
            barDataSet.values = barEntries
            binding.barChart.barData.notifyDataChanged()

            binding.barChart.notifyDataSetChanged()

        } else {
            val barDataSet = BarDataSet(barEntries, "")
            barDataSet.isDrawValues = false
            // For stacked entries, each color and stack label applies to the segment at the same
            // position: deep, light, REM, wake. Entries must keep that order to match the legend.
            barDataSet.colors = listOf(
                resources.getColor(R.color.color_deep_sleep),
                resources.getColor(R.color.color_light_sleep),
                resources.getColor(R.color.color_rapid_eye_movement_sleep),
                resources.getColor(R.color.color_wakeup_sleep)
            )
            barDataSet.stackLabels = arrayOf(
                getString(R.string.deep_sleep_time_label),
                getString(R.string.light_sleep_time_label),
                getString(R.string.rapid_eye_movement_sleep_time_label),
                getString(R.string.wakeup_time_label)
            )

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setValueTypeface(android.graphics.Typeface.DEFAULT)
            binding.barChart.data = data
        }

        // Both branches need this redraw for the changes to appear on screen.
        binding.barChart.invalidate()
    }

}
