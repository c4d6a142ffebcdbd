/*
 * Displays one period of blood-oxygen data, day, week or month as chosen by the key_date_type
 * argument, as a card grid and a two-series line chart. initViews reads the date type, shows the
 * period's date label and computes timeRange from calendar. It then registers observers: timeRange
 * changes go to OnTimeRangeChanged and the view model's bloodOxygenData goes to
 * LoadBloodOxygenLambda. requestData asks the view model for local data within the current
 * timeRange. updateChart pushes the contents of yAxisValues and yZeroAxisValues into the chart,
 * creating its data sets the first time.
 */
package com.velraro.watch.ui.home.oxygen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ActionClickListener
import analytics.AnalyticsLogger
import base.BaseVmFragment
import chart.axis.WeekOrDayAxisFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.calculateDayRange
import com.velraro.watch.utils.calculateLastMonthRange
import com.velraro.watch.utils.calculateWeekRange
import com.velraro.watch.utils.logd
import com.velraro.watch.utils.showDayDate
import com.velraro.watch.utils.showMonthDate
import com.velraro.watch.utils.showWeekDate
import oxygen.getLocalBloodOxygenData
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import databinding.FragmentOxygenDimBinding
import ui.listeners.SwitchClickListener
import oxygen.LoadBloodOxygenLambda
import oxygen.OnTimeRangeChanged
import oxygen.OxygenCardAdapter
import oxygen.OxygenChartUpdater
import oxygen.OxygenViewModel
import viewmodel.ViewModelProviderHelper
import java.util.Calendar

class OxygenDimFragment :
    BaseVmFragment<OxygenViewModel>(R.layout.fragment_oxygen_dim) {

    companion object {
        /**
         * The date type travels in the arguments bundle under key_date_type, which initViews reads
         * back; the host activity passes day, week or month.
         */
        fun newInstance(dateType: String): OxygenDimFragment {
            val bundle = Bundle()
            bundle.putString("key_date_type", dateType)
            val fragment = OxygenDimFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built from requireView(), so it can only be used while the fragment's view exists. id tracks
     * the last lookup so the exception names the first missing view, and rl_date is only checked
     * for presence.
     */
    val binding: FragmentOxygenDimBinding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.dateTv
        val dateTv = ViewBindings.findChildViewById<TextView>(view, id)
        if (dateTv != null) {
            id = R.id.line_chart
            val lineChart = ViewBindings.findChildViewById<LineChart>(view, id)
            if (lineChart != null) {
                id = R.id.next
                val next = ViewBindings.findChildViewById<ImageView>(view, id)
                if (next != null) {
                    id = R.id.prev
                    val prev = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (prev != null) {
                        id = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            id = R.id.rl_date
                            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                id = R.id.tv_time
                                val tvTime = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvTime != null) {
                                    id = R.id.tv_value
                                    val tvValue = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvValue != null) {
                                        return@viewBinding FragmentOxygenDimBinding(
                                            view as ScrollView,
                                            dateTv,
                                            lineChart,
                                            next,
                                            prev,
                                            recyclerView,
                                            tvTime,
                                            tvValue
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
    /**
     * Null until initViews runs. A value other than the three known strings leaves the date label
     * and timeRange unset.
     */
    @JvmField
    var dateType: String? = null

    var dayOffset: Int = 0
    var weekOffset: Int = 0
    var monthOffset: Int = 0

    lateinit var adapter: OxygenCardAdapter
    // 中心时间
    @JvmField val calendar: Calendar = Calendar.getInstance()

    init {
        App.AppHolder.getInstance().bleConnectHelper
    }

    /**
     * Pairs with the register call at the start of initViews, keeping the registration tied to the
     * view's lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticsLogger.unregister(this)
    }

    /**
     * Holds the start and end of the displayed period; requestData does nothing while it is null.
     */
    @JvmField
    var timeRange: MutableLiveData<StartEndTimeBean?> = MutableLiveData()

    /**
     * Backing lists for the chart's two data sets: index 0 is drawn with circles in the oxygen
     * color, and index 1 with color 0 and no circles.
     */
    val yAxisValues: ArrayList<Entry> = ArrayList()
    val yZeroAxisValues: ArrayList<Entry> = ArrayList()

    /**
     * Logs, then re-queries the current range; this does nothing if timeRange has no value.
     */
    fun syncBloodOxygenDataSuccess() {
        "receive-->syncBloodOxygenDataSuccess".logd()
        requestData()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.register(this)
        dateType = arguments?.getString("key_date_type")
        "OxygenDimFragment-->dateType=$dateType".logd()

        adapter = OxygenCardAdapter()
        binding.apply {
            // Cards are laid out three per row.
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.adapter = adapter
            // next starts disabled while prev stays enabled.
            next.isEnabled = false
            dateType?.let {
                when (it) {
                    "day" -> {
                        binding.dateTv.showDayDate(calendar.time)
                        timeRange.calculateDayRange(calendar.time)
                    }
                    "week" -> {
                        binding.dateTv.showWeekDate(calendar.time)
                        timeRange.calculateWeekRange(calendar.time)
                    }
                    "month" -> {
                        binding.dateTv.showMonthDate(calendar.time)
                        timeRange.calculateLastMonthRange(calendar.time)
                    }
                }
            }
            prev.setOnClickListener(SwitchClickListener(this@OxygenDimFragment, 5))
            next.setOnClickListener(ActionClickListener(this@OxygenDimFragment, 6))
        }

        binding.lineChart.apply {
            description.isEnabled = false
            setDrawGridBackground(false)

            // dateType!! throws if the fragment was created without the key_date_type argument,
            // for example not through newInstance.
            val dateAxisFormatter = WeekOrDayAxisFormatter(context, dateType!!)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawAxisLine(false)
            xAxis.setValueFormatter(dateAxisFormatter)
            // A spaceBottom of 0 lets the left axis start at the data minimum without extra
            // padding below it.
            axisLeft.spaceBottom = 0f
            setScaleEnabled(false)
            axisLeft.setDrawGridLines(false)
            axisRight.isEnabled = false
            legend.isEnabled = false

            // Point selection is handled by OxygenChartUpdater, which receives both this fragment
            // and the chart.
            this.setOnChartValueSelectedListener(OxygenChartUpdater(this@OxygenDimFragment,this))
        }

        // Registered after the range helpers ran. LiveData delivers its current value, if any, to
        // a newly active observer, so an initial range is not missed.
        timeRange.observe(viewLifecycleOwner, OnTimeRangeChanged(this@OxygenDimFragment))

        // 观察数据变化，重新设置最新的数据
        ViewModelProviderHelper.getViewModel(this, OxygenViewModel::class.java).bloodOxygenData.observe(
            viewLifecycleOwner,
            LoadBloodOxygenLambda(this@OxygenDimFragment)
        )

        // Creates the chart's two data sets from the current lists, which are empty on a fresh
        // fragment, so later updates take the replace-values branch.
        updateChart()
    }

    /** The names the click dispatchers use for the binding and for requestData. */
    fun getViewBinding() = binding

    /**
     * refresh and requestData do the same thing.
     */
    fun refresh() = requestData()

    /**
     * Reads the current range and asks the view model for local data between startTime and
     * endTime. This method returns nothing and touches no views itself.
     */
    fun requestData() {
        timeRange.value?.let {
            ViewModelProviderHelper.getViewModel(this, OxygenViewModel::class.java)
                .getLocalBloodOxygenData(it.startTime, it.endTime)
        }
    }

    /**
     * On the first call, or when the chart has no data sets, builds two sets around yAxisValues
     * and yZeroAxisValues. Afterwards it reassigns those lists to sets 0 and 1 and calls both
     * notifyDataChanged and notifyDataSetChanged before redrawing.
     */
    fun updateChart() {
        binding.lineChart.apply {
            // 如果是第一次设置数据
            if (data == null || (data as LineData).dataSetCount <= 0) {

                // 创建一个数据集,并给它一个类型
                val set1 = LineDataSet(yAxisValues, "")
                set1.setDrawValues(false)
                set1.setDrawCircles(true)
                set1.setDrawFilled(false)
                set1.color = requireContext().getColor(R.color.color_oxygen_chart)
                set1.fillColor = requireContext().getColor(R.color.color_oxygen_chart)

                val set2 = LineDataSet(yZeroAxisValues, "")
                set2.setDrawValues(false)
                set2.setDrawCircles(false)
                set2.setDrawFilled(false)
                // Color 0 is fully transparent, so the second series draws no visible line or
                // circles.
                set2.color = 0
                set2.fillColor = 0

                // 创建一个数据集的数据对象
                val dataSets: ArrayList<ILineDataSet?> = ArrayList()
                dataSets.add(set1)
                dataSets.add(set2)

                val lineData = LineData(dataSets)

                // 设置数据
                data = lineData
            } else {
                "setChartData-->yAxisValues.size=${yAxisValues.size},yZeroAxisValue.size=${yZeroAxisValues.size}".logd()
                ((data as LineData).getDataSetByIndex(0) as LineDataSet).values = yAxisValues
                ((data as LineData).getDataSetByIndex(1) as LineDataSet).values = yZeroAxisValues
                (data as LineData).notifyDataChanged()
                this.notifyDataSetChanged()
            }
            // A redraw is requested in both branches.
            invalidate()
        }
    }
}
