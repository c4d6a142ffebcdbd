/*
 * Shows one HRV page for a day, week or month range: a line chart, a three-column card grid and
 * prev/next controls. The date type from the arguments picks which helpers write the date text and
 * put the start-end range into startEndTime. Observers built from DateChangedLambda and
 * HrvDataLoadLambda react to that range and to the view model's hrvDataLiveData. refreshData loads
 * data for the current range through the view model, and updateChart pushes yAxisValues and
 * zeroAxisValues into the chart's two data sets.
 */
package com.velraro.watch.ui.home.hrv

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
import base.BaseVmFragment
import base.launch
import chart.axis.WeekOrDayAxisFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.StartEndTimeBean
import databinding.FragmentHrvDimBinding
import app.ui.clicks.DateTextHelper as DateGuard
import analytics.AnalyticsLogger
import app.ui.clicks.DateTextHelper as CommonUtils
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.hrv.DateChangedLambda
import app.hrv.HrvCardAdapter
import app.hrv.HrvChartSelectionListener
import app.hrv.HrvDataLoadLambda
import app.hrv.HRVViewModel as HrvViewModel
import app.hrv.getLocalHrvDataLambda
import com.github.mikephil.charting.components.XAxis
import app.ui.listeners.ControlClickListener
import app.ui.listeners.MiscClickListener
import viewmodel.ViewModelProviderHelper
import views.ViewFinder
import java.util.ArrayList
import java.util.Calendar
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

class HrvDimFragment : BaseVmFragment<HrvViewModel>(R.layout.fragment_hrv_dim) {

    lateinit var adapter: HrvCardAdapter

    /**
     * Its factory calls requireView, so the binding cannot be built before the fragment's view
     * exists.
     */
    val binding by viewBinding(FragmentBindingFactory())

    init {
        App.instance().bleConnectHelper
    }

    companion object Factory {
        /**
         * Stores the type under key_date_type, which initViews reads back. A null type is accepted
         * here but fails at the dateType!! in initViews.
         */
        fun newInstance(dateType: String?): HrvDimFragment {
            val args = Bundle()
            args.putString("key_date_type", dateType)
            return HrvDimFragment().apply {
                arguments = args
            }
        }
    }

    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    @JvmField
    var startEndTime = MutableLiveData<StartEndTimeBean>()

    var selectedIndex = 0
    var lastIndex = 0

    var pendingIndex = 0


    @JvmField
    var dateType: String? = null

    /**
     * The chart data sets are built from these same lists, and each updateChart call reloads the
     * sets from them.
     */
    val yAxisValues = ArrayList<Entry>()
    val zeroAxisValues = ArrayList<Entry>()

    /** Card values of the loaded range, written by HrvDataLoadLambda. */
    var maxHrv = 0
    var minHrv = 0
    var avgHrv = 0

    // The names the app.hrv helpers use for the members of this screen.
    val valueEntries get() = yAxisValues
    val emptyEntries get() = zeroAxisValues
    val timeType get() = dateType
    fun getViewBinding() = binding
    fun loadData() = refreshData()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.register(this)
        dateType = arguments?.getString("key_date_type")
        app.helpers.DebugLog.f("HeartRateDimFragment-->dateType=${dateType}")
        adapter = HrvCardAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        // next starts disabled while calendar still sits at the current time.
        binding.next.isEnabled = false
        // A type other than day, week or month matches no branch, so no date text or range is ever
        // set.
        when (dateType) {
            "day" -> {
                CommonUtils.setCalendarText(calendar, "calendar.time", binding.dateTv)
                DayRangeUtils.setDayRange(calendar, "calendar.time", startEndTime)
            }

            "week" -> {
                WeekTextUtils.setWeekText(calendar, "calendar.time", binding.dateTv)
                WeekRangeUtils.setWeekRange(calendar, "calendar.time", startEndTime)
            }

            "month" -> {
                DateGuard.setDateText(calendar, "calendar.time", binding.dateTv)
                MonthRangeUtils.setMonthRange(calendar, "calendar.time", startEndTime)
            }
        }

        binding.prev.setOnClickListener(ControlClickListener(this, 6))
        binding.next.setOnClickListener(MiscClickListener(this, 4))

        binding.chart.description.isEnabled = false
        binding.chart.setDrawGridBackground(false)

        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.setDrawGridLines(false)
        // dateType!! throws if the fragment was created without a date type.
        binding.chart.xAxis.valueFormatter = WeekOrDayAxisFormatter(binding.chart.context, dateType!!)
        // No padding is left below the lowest value on the left axis.
        binding.chart.axisLeft.spaceBottom = 0f
        binding.chart.setScaleEnabled(false)
        binding.chart.axisLeft.setDrawAxisLine(false)
        binding.chart.axisRight.isEnabled = false
        binding.chart.legend.isEnabled = false

        binding.chart.setOnChartValueSelectedListener(
            HrvChartSelectionListener(this, binding.chart)
        )
        // Both observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        startEndTime.observe(viewLifecycleOwner, Observer(DateChangedLambda(this)))
        ViewModelProviderHelper.get(this, HrvViewModel::class.java).hrvDataLiveData
            .observe(viewLifecycleOwner, Observer(HrvDataLoadLambda(this)))
        // The first call, made with empty lists, builds the two data sets; later calls take the
        // update branch.
        updateChart()
    }

    fun syncHrvDataSuccess() {
        app.helpers.DebugLog.f("receive-->syncHrvDataSuccess")
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews.
        AnalyticsLogger.unregister(this)
    }


    fun refreshData() {
        // Without a range there is nothing to load.
        val startEndBean = startEndTime.value ?: return
        val model = ViewModelProviderHelper.get(this, HrvViewModel::class.java)
        // The load runs inside model.launch with the current range's start and end time.
        model.launch {
            model.getLocalHrvDataLambda(
                startEndBean.startTime,
                startEndBean.endTime
            )
        }
    }

    fun updateChart() {
        // Set 0 holds the values and set 1 the zero line, the order in which the else branch adds
        // them.
        if (binding.chart.data != null && binding.chart.data!!.dataSetCount > 0) {
            app.helpers.DebugLog.f("setChartData-->yAxisValues.size=${yAxisValues.size},yZeroAxisValue.size=${zeroAxisValues.size}")
            val yAxis = binding.chart.data!!.getDataSetByIndex(0) as LineDataSet
            yAxis.setValues(yAxisValues)
            val yZeroAxis = binding.chart.data!!.getDataSetByIndex(1) as LineDataSet
            yZeroAxis.setValues(zeroAxisValues)
            // The data recomputes its bounds first, then the chart updates its axes; the
            // invalidate below redraws.
            binding.chart.data!!.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            val yAxis = LineDataSet(yAxisValues) //y值设置
            yAxis.setDrawValues(false)
            yAxis.setDrawCircles(true)
            yAxis.setDrawFilled(false)
            yAxis.setColor(requireContext().getColor(R.color.color_heartrate_chart))
            yAxis.setCircleColor(requireContext().getColor(R.color.color_heartrate_chart))

            //y=0设置
            val yZeroAxis = LineDataSet(zeroAxisValues) //y值设置
            yZeroAxis.setDrawValues(false)
            yZeroAxis.setDrawCircles(false)
            yZeroAxis.setDrawFilled(false)
            yZeroAxis.setColor(0)
            yZeroAxis.setCircleColor(0)
            val dataSets = mutableListOf<ILineDataSet>()
            dataSets.add(yAxis)
            dataSets.add(yZeroAxis)
            val data = LineData(dataSets)
            binding.chart.data = data
        }
        binding.chart.invalidate()
    }


    /**
     * Checks each view in order and keeps the id being checked so the error names the first
     * missing one; rl_date is only tested for presence. requireView means it works only while the
     * fragment has a view, and the root must be a ScrollView.
     */
    class FragmentBindingFactory :
        Function1<Fragment, FragmentHrvDimBinding> {
        override fun invoke(fragment: Fragment): FragmentHrvDimBinding {
            val view = fragment.requireView()
            var id = R.id.dateTv
            val dateTv = ViewFinder.findChildViewById(R.id.dateTv, view) as TextView?
            if (dateTv != null) {
                id = R.id.line_chart
                val chart = ViewFinder.findChildViewById(R.id.line_chart, view) as LineChart?
                if (chart != null) {
                    id = R.id.next
                    val next = ViewFinder.findChildViewById(R.id.next, view) as ImageView?
                    if (next != null) {
                        id = R.id.prev
                        val prev = ViewFinder.findChildViewById(R.id.prev, view) as ImageView?
                        if (prev != null) {
                            id = R.id.recycler_view
                            val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.rl_date
                                if ((ViewFinder.findChildViewById(R.id.rl_date, view) as LinearLayout?) != null) {
                                    id = R.id.tv_time
                                    val tvTime = ViewFinder.findChildViewById(R.id.tv_time, view) as TextView?
                                    if (tvTime != null) {
                                        id = R.id.tv_value
                                        val tvValue = ViewFinder.findChildViewById(R.id.tv_value, view) as TextView?
                                        if (tvValue != null) {
                                            return FragmentHrvDimBinding(
                                                view as ScrollView, dateTv, chart, next, prev, recyclerView,
                                                tvTime, tvValue
                                            )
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
    }
}
