/*
 * Shows a temperature line chart for one day, week or month, picked by the "key_date_type"
 * argument, with prev and next buttons that move a shared Calendar and publish the new start–end
 * range into dateRange. dateRange is observed through RefreshCallback, and the view model's
 * temperatureLiveData through DataLoadCallback. loadTemperatureData asks the view model for local
 * data in the current range. updateChartData draws yAxisValues and yZeroAxisValues as two line
 * data sets, building them on its first call and reusing them afterwards. Event registration
 * happens in initViews and is undone in onDestroyView, so the two calls stay paired per view.
 */
package com.velraro.watch.ui.home.temperature

import android.os.Bundle
import android.view.View
import app.helpers.DebugLog
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsLogger as EventDispatcher
import app.heartrate.ui.HeartRateItemAdapter
import app.temperature.DataLoadCallback
import app.temperature.RefreshCallback
import app.temperature.TemperatureChartListener
import app.temperature.TemperatureViewModel
import app.ui.listeners.ActivityClickListener
import viewmodel.ViewModelProviderHelper
import base.BaseVmFragment
import chart.axis.WeekOrDayAxisFormatter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentTemperatureDimBinding
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.compareDayGtTodayDay
import com.velraro.watch.utils.getEndOfMonth
import com.velraro.watch.utils.getEndOfWeek
import com.velraro.watch.utils.getStartAndEndOfDay
import com.velraro.watch.utils.getStartAndEndOfMonth
import com.velraro.watch.utils.getStartAndEndOfWeek
import com.velraro.watch.utils.getWeekDay
import com.velraro.watch.utils.setCalendarText
import com.velraro.watch.utils.setDateText
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import java.util.Calendar

class TemperatureDimFragment : BaseVmFragment<TemperatureViewModel>(R.layout.fragment_temperature_dim) {

    companion object {
        /**
         * The type string stored here is read back in initViews, and the branches there handle
         * only "day", "week" and "month"; any other string leaves the date label and dateRange
         * unset.
         */
        fun newInstance(date: String): TemperatureDimFragment {
            val args = Bundle()
            args.putString("key_date_type", date)
            val fragment = TemperatureDimFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val binding by viewBinding(FragmentTemperatureDimBinding::bind)

    @JvmField
    var dateType: String? = null
    lateinit var adapter: HeartRateItemAdapter
    /**
     * Starts at the current moment and is moved one unit per prev or next click, so it always
     * holds the period on screen.
     */
    @JvmField val calendar = Calendar.getInstance()
    /**
     * Each assignment to value sends a new StartEndTimeBean to the observer registered in
     * initViews; loadTemperatureData reads the latest value.
     */
    @JvmField var dateRange = MutableLiveData<StartEndTimeBean>()
    /**
     * Passed as the entries of the first chart data set in updateChartData; yZeroAxisValues below
     * feeds the second set the same way.
     */
    val yAxisValues = ArrayList<Entry>()
    var maxHeartRate = 0f
    var minHeartRate = 0f
    val yZeroAxisValues = java.util.ArrayList<Entry>()
    var averageHeartRate = 0f

    override fun onDestroyView() {
        super.onDestroyView()
        EventDispatcher.unregister(this)
    }

    /**
     * Reloads for whatever range dateRange holds now; before a range is set, nothing is requested.
     */
    fun syncBodyTemperatureDataSuccess() {
        DebugLog.f("receive-->syncBodyTemperatureDataSuccess")
        loadTemperatureData()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        EventDispatcher.register(this)
        dateType = arguments?.getString("key_date_type")
        DebugLog.f("HeartRateDimFragment-->dateType=$dateType")
        adapter = HeartRateItemAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        // The calendar starts at today, so there is no later period to move to yet; only a prev
        // click turns next back on.
        binding.next.isEnabled = false

        dateType?.let {
            when (it) {
                "day" -> {
                    binding.dateTv.setCalendarText(calendar.time)
                    dateRange.value = calendar.time.getStartAndEndOfDay()
                }

                "week" -> {
                    binding.dateTv.text = calendar.time.getWeekDay()
                    dateRange.value = calendar.time.getStartAndEndOfWeek()
                }

                "month" -> {
                    binding.dateTv.setDateText(calendar.time)
                    dateRange.value = calendar.time.getStartAndEndOfMonth()
                }
            }
        }
        binding.prev.setOnClickListener {
            ActivityClickListener.singleClick(500, true) {
                dateType?.let {
                    // Any step back leaves a later period to return to, so next is enabled before
                    // the calendar moves.
                    binding.next.isEnabled = true
                    when (it) {
                        "day" -> {
                            calendar.add(Calendar.DATE, -1)
                            binding.dateTv.setCalendarText(calendar.time)
                            dateRange.value = calendar.time.getStartAndEndOfDay()

                        }

                        "week" -> {
                            // Adding to WEEK_OF_MONTH shifts by whole weeks, e.g. Wednesday the
                            // 13th becomes Wednesday the 6th, even across a month boundary.
                            calendar.add(Calendar.WEEK_OF_MONTH, -1)
                            binding.dateTv.text = calendar.time.getWeekDay()
                            dateRange.value = calendar.time.getStartAndEndOfWeek()
                        }

                        "month" -> {
                            // Calendar clamps the day when the target month is shorter, e.g. March
                            // 31 moves back to February 28 or 29.
                            calendar.add(Calendar.MONTH, -1)
                            binding.dateTv.setDateText(calendar.time)
                            dateRange.value = calendar.time.getStartAndEndOfMonth()

                        }
                    }
                }
            }
        }
        binding.next.setOnClickListener {
            ActivityClickListener.singleClick(500, true) {
                dateType?.let {
                    when (it) {
                        "day" -> {
                            calendar.add(Calendar.DATE, 1)
                            binding.dateTv.setCalendarText(calendar.time)
                            dateRange.value = calendar.time.getStartAndEndOfDay()
                            // Next is turned off once the check is true for the new date; in this
                            // handler nothing turns it back on.
                            if (compareDayGtTodayDay(calendar.time)) {
                                binding.next.isEnabled = false
                            }
                        }

                        "week" -> {
                            calendar.add(Calendar.WEEK_OF_MONTH, 1)
                            binding.dateTv.text = calendar.time.getWeekDay()
                            dateRange.value = calendar.time.getStartAndEndOfWeek()
                            // Week and month pass the end of the new period to the check rather
                            // than calendar.time, so the decision depends on where the whole
                            // period ends.
                            if (compareDayGtTodayDay(calendar.time.getEndOfWeek())) {
                                binding.next.isEnabled = false
                            }
                        }

                        "month" -> {
                            calendar.add(Calendar.MONTH, 1)
                            binding.dateTv.setDateText(calendar.time)
                            dateRange.value = calendar.time.getStartAndEndOfMonth()
                            if (compareDayGtTodayDay(calendar.time.getEndOfMonth())) {
                                binding.next.isEnabled = false
                            }
                        }
                    }

                }
            }
        }

        binding.lineChart.apply {
            this.description.isEnabled = false

            this.setDrawGridBackground(false)
            // x轴
            val xAxis = this.xAxis

            xAxis.setLabelCount(2)

            // The formatter gets the same type string, so x-axis labels match the selected period.
            xAxis.valueFormatter = WeekOrDayAxisFormatter(context, dateType!!)

            // Pins the left axis at zero so the filled area always starts from the bottom of the
            // chart.
            this.axisLeft.axisMinimum = 0f
            // 禁止缩放
            this.setScaleEnabled(false)

            this.axisLeft.setDrawGridLines(false)
            this.axisRight.isEnabled = false

            this.legend.isEnabled = false

            // The listener is given both the fragment and the chart so it can reach either when a
            // value is selected.
            this.onChartValueSelectedListener = TemperatureChartListener(this@TemperatureDimFragment, this)

        }

        // dateRange already holds a value from the branch above; LiveData hands the latest value
        // to a new observer once the lifecycle is started, so RefreshCallback also sees this first
        // range.
        dateRange.observe(viewLifecycleOwner, RefreshCallback(this))

        ViewModelProviderHelper.getViewModel(this, TemperatureViewModel::class.java).temperatureLiveData
            .observe(viewLifecycleOwner, DataLoadCallback(this))

        // Called with the current lists so the chart has two data sets from the start and later
        // calls take the update branch.
        updateChartData()
    }

    /**
     * With no range yet, no request is made; the view model call returns nothing here, so any
     * result has to come back through an observer.
     */
    fun loadTemperatureData() {
        dateRange.value?.apply {
            ViewModelProviderHelper.getViewModel(this@TemperatureDimFragment, TemperatureViewModel::class.java)
                .getLocalTemperatureData(startTime, endTime)
        }
    }

    fun updateChartData() {
        // Reuses the existing sets when the chart already has data; only the first call, or one
        // after the data was cleared, builds new sets.
        if (binding.lineChart.data != null && binding.lineChart.data.dataSetCount > 0) {
            DebugLog.f("setChartData-->yAxisValues.size=${yAxisValues.size},yZeroAxisValue.size=${yZeroAxisValues.size}")
            val set1 =
                binding.lineChart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = yAxisValues
            val set2 =
                binding.lineChart.data.getDataSetByIndex(1) as LineDataSet
            set2.values = yZeroAxisValues
            // The data object recomputes its min and max from the new entries, and the chart then
            // recomputes its axes and offsets before the redraw below.
            binding.lineChart.data.notifyDataChanged()
            binding.lineChart.notifyDataSetChanged()
        } else {
            val activityLevelValue1 = LineDataSet(yAxisValues, null)
            activityLevelValue1.apply {
                setDrawFilled(true)
                this.setDrawValues(false)
                color = resources.getColor(R.color.color_heartrate_chart)
                fillColor =
                    resources.getColor(R.color.color_heartrate_chart)
            }

            // Color 0 is fully transparent, so this second line is not visible, yet its entries
            // still count when LineData works out the value range.
            val activityLevelValue2 = LineDataSet(yZeroAxisValues, null)
            activityLevelValue2.apply {
                setDrawFilled(false)
                this.setDrawValues(false)
                color = 0
                fillColor = 0

            }
            val dataSets = java.util.ArrayList<ILineDataSet>()
            dataSets.add(activityLevelValue1)
            dataSets.add(activityLevelValue2)
            val chartData = LineData(dataSets)
            binding.lineChart.data = chartData
        }
        // Runs on both branches so the chart redraws whether its sets were replaced or updated.
        binding.lineChart.invalidate()
    }

}
