/*
 * Shows blood pressure readings for one day, week or month, picked by the "key_date_type" argument
 * that newInstance stores. initViews sets the starting label and range from the shared calendar
 * into dateRange, wires the page buttons, configures the line chart and observes both dateRange
 * and the view model's bloodPressureList through helper callbacks. loadData takes the current
 * dateRange and launches a view model coroutine that fetches local readings between its start and
 * end time. Nothing in this class fills the three entry lists; updateChart hands those list
 * objects to the chart, so it must run after they change.
 */
package com.velraro.watch.ui.home.bloodpressure

import analytics.AnalyticsLogger
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.helpers.DebugLog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseVmFragment
import base.launch
import bloodpressure.BloodPressureAnalysisLambda
import bloodpressure.BloodPressureChartCallback
import bloodpressure.BloodPressureItemAdapter
import bloodpressure.BloodPressureRangeLambda
import bloodpressure.BloodPressureViewModel
import bloodpressure.getLocalBloodPressureDataCoroutine
import chart.axis.WeekOrDayAxisFormatter
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.StartEndTimeBean
import databinding.FragmentBloodPressureDimBinding
import com.velraro.watch.utils.MonthTextUtils
import com.velraro.watch.utils.DayTextUtils
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import caltaro.CaltaRoStartClickListener
import java.util.Calendar
import app.ui.listeners.ControlClickListener
import viewmodel.ViewModelProviderHelper
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

class BloodPressureFragment :
    BaseVmFragment<BloodPressureViewModel>(R.layout.fragment_blood_pressure_dim) {
    /**
     * Binding comes from ViewBindingFactory, which calls requireView(), so it is usable only while
     * the fragment's view exists.
     */
    val binding by viewBinding(ViewBindingFactory())

    /**
     * The text and range helpers read this calendar, so its current value decides which period is
     * labelled and queried.
     */
    @JvmField
    val calendar = Calendar.getInstance()
    /**
     * Start and end of the shown period; loadData does nothing while this holds no value.
     */
    @JvmField
    var dateRange = MutableLiveData<StartEndTimeBean>()
    /**
     * Each list backs one chart data set by position: high pressure is index 0, low pressure 1,
     * and the third series 2.
     */
    val highPressureEntries = ArrayList<Entry>()
    val lowPressureEntries = ArrayList<Entry>()
    /**
     * Drawn transparent and left out of the custom legend, so its points take part in the chart
     * without being visible.
     */
    val thirdSeriesEntries = ArrayList<Entry>()

    @JvmField
    var dateType: String? = null
    var pageOffset = 0
    var pageCount = 0

    lateinit var adapter: BloodPressureItemAdapter

    /**
     * Pairs with the register call in initViews, so registration follows the view's lifetime
     * rather than the fragment's.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticsLogger.unregister(this)
    }

    /**
     * Refetches for the current range after a sync; if no range has been set yet, loadData returns
     * without work.
     */
    fun syncBloodPressureDataSuccess() {
        DebugLog.f("receive-->syncBloodPressureDataSuccess")
        loadData()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.register(this)

        // Null when the fragment was not built through newInstance or the key is absent.
        dateType = arguments?.getString("key_date_type")
        DebugLog.f("BloodPressureDimFragment-->dateType=$dateType")

        adapter = BloodPressureItemAdapter()
        binding.recyclerView.run {
            // Two-column grid for the reading items.
            layoutManager = GridLayoutManager(this@BloodPressureFragment.context, 2)
            adapter = this@BloodPressureFragment.adapter
        }

        //先禁用下一页按钮
        binding.next.isEnabled = false

        // Only "day", "week" and "month" set the label and range; any other value, null included,
        // leaves dateRange empty, so loadData never fetches.
        when (dateType) {
            "day" -> {
                DayTextUtils.setText(calendar, "calendar.time", binding.dateTv)
                DayRangeUtils.setDayRange(calendar, "calendar.time", dateRange)
            }

            "week" -> {
                WeekTextUtils.setWeekText(calendar, "calendar.time", binding.dateTv)
                WeekRangeUtils.setWeekRange(calendar, "calendar.time", dateRange)
            }

            "month" -> {
                MonthTextUtils.setText(calendar, "calendar.time", binding.dateTv)
                MonthRangeUtils.setMonthRange(calendar, "calendar.time", dateRange)
            }
        }

        //上一页
        binding.prev.setOnClickListener(CaltaRoStartClickListener(this, 3))

        //下一页
        binding.next.setOnClickListener(ControlClickListener(this, 5))

        binding.lineChart.run {
            description.isEnabled = false
            setDrawGridBackground(false)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // The axis labels are formatted according to the same dateType that chose the
                // range.
                valueFormatter = WeekOrDayAxisFormatter(context, dateType!!)
                setCenterAxisLabels(true)
            }

            axisLeft.apply {
                // No padding below the lowest value on the left axis.
                spaceBottom = 0f
            }

            setScaleEnabled(false)

            axisLeft.setCenterAxisLabels(false)

            axisRight.apply {
                isEnabled = false
            }


            legend.run {
                isEnabled = true
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                orientation = Legend.LegendOrientation.HORIZONTAL

                // The custom legend has just the high and low entries, each an 8-size square in
                // its series color, so the third series stays unlisted.
                val legendEntries = ArrayList<LegendEntry>()


                legendEntries.add(
                    LegendEntry(
                        getString(R.string.high_pressure),
                        Legend.LegendForm.SQUARE,
                        8f,
                        0f,
                        null,
                        resources.getColor(R.color.color_high_pressure)
                    )
                )

                legendEntries.add(
                    LegendEntry(
                        getString(R.string.low_pressure),
                        Legend.LegendForm.SQUARE,
                        8f,
                        0f,
                        null,
                        resources.getColor(R.color.color_low_pressure)
                    )
                )

                setCustom(legendEntries)
            }

            //设置高亮监听
            setOnChartValueSelectedListener(BloodPressureChartCallback(this@BloodPressureFragment, this))
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        dateRange.observe(viewLifecycleOwner, BloodPressureRangeLambda(this))

        ViewModelProviderHelper.get(this, BloodPressureViewModel::class.java).bloodPressureList
            .observe(viewLifecycleOwner, BloodPressureAnalysisLambda(this))

        // First call runs with the chart empty, so it builds the three data sets; later calls take
        // the update branch.
        updateChart()
    }

    /**
     * Reads dateRange at call time; e.g. after the week range is set, readings from that week's
     * startTime to endTime are fetched.
     */
    fun loadData() {
        val range = dateRange.value
        if (range != null) {
            val viewModel = ViewModelProviderHelper.get(this, BloodPressureViewModel::class.java)
            viewModel.launch({ getLocalBloodPressureDataCoroutine(viewModel, range.startTime, range.endTime) })
        }
    }

    fun updateChart() {
        // Update path assumes the data sets were built by the else branch in the order high, low,
        // third, so indexes 0 to 2 match the three lists.
        if (binding.lineChart.data != null && binding.lineChart.data.dataSetCount > 0) {
            (binding.lineChart.data.getDataSetByIndex(0) as LineDataSet).apply {
                values = highPressureEntries
            }
            (binding.lineChart.data.getDataSetByIndex(1) as LineDataSet).apply {
                values = lowPressureEntries
            }
            (binding.lineChart.data.getDataSetByIndex(2) as LineDataSet).apply {
                values = thirdSeriesEntries
            }
            // Data bounds are recomputed first, then the chart recalculates its axes, before
            // invalidate redraws.
            binding.lineChart.data.notifyDataChanged()
            binding.lineChart.notifyDataSetChanged()
        } else {
            // Data sets get null labels; the legend text comes from the custom entries instead.
            val highPressureDataSet = LineDataSet(highPressureEntries, null).apply {
                setDrawIcons(false)
                setDrawVerticalHighlightIndicator(true)
                setDrawValues(false)
                color = resources.getColor(R.color.color_high_pressure)
                setCircleColor(resources.getColor(R.color.color_high_pressure))
            }

            val lowPressureDataSet = LineDataSet(lowPressureEntries, null).apply {
                setDrawIcons(false)
                setDrawVerticalHighlightIndicator(true)
                setDrawValues(false)
                color = resources.getColor(R.color.color_low_pressure)
                setCircleColor(resources.getColor(R.color.color_low_pressure))
            }

            val thirdSeriesDataSet = LineDataSet(thirdSeriesEntries, null).apply {
                setDrawIcons(false)
                // The invisible series shows no highlight line when one of its points is selected.
                setDrawVerticalHighlightIndicator(false)
                setDrawValues(false)
                color = Color.TRANSPARENT
                setCircleColor(Color.TRANSPARENT)
            }

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(highPressureDataSet)
            dataSets.add(lowPressureDataSet)
            dataSets.add(thirdSeriesDataSet)

            val lineData = LineData(dataSets)
            binding.lineChart.data = lineData
        }

        binding.lineChart.invalidate()
    }

    /**
     * Binds to an existing view rather than inflating, since the layout is passed to the base
     * class constructor.
     */
    class ViewBindingFactory : (Fragment) -> FragmentBloodPressureDimBinding {
        override fun invoke(fragment: Fragment): FragmentBloodPressureDimBinding {
            return FragmentBloodPressureDimBinding.bind(fragment.requireView())
        }
    }

    companion object {
        /**
         * Stores dateType under the key initViews reads; e.g. newInstance("month") gives the month
         * label and month range.
         */
        fun newInstance(dateType: String?): BloodPressureFragment {
            val args = Bundle()
            args.putString("key_date_type", dateType)
            val fragment = BloodPressureFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
