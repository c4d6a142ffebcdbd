/*
 * Shows the records of one sport type over a day, week, month or whole-history range, chosen by
 * the date type passed through Factory.newInstance. initViews reads both arguments, sets the date
 * text and fills timeRange, then observes timeRange and the view model's record and status data,
 * and sets up the list adapter with load-more. loadData shows a loading view and hands sportType
 * and the current timeRange bounds to the view model through launch. A sport-type event on
 * LiveEventBus replaces sportType and reloads, so loadData needs initViews to have set adapter and
 * timeRange first.
 */
package com.velraro.watch.ui.home.dortanix

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.ui.clicks.DateTextHelper
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.dortanix.DeviceDortaNixViewModel
import app.dortanix.LoadMoreListener
import app.dortanix.DortaNixAdapter
import app.dortanix.DortaNixInitData
import app.dortanix.DortaNixInitErrorHandler
import app.dortanix.DortaNixLoadResultHandler
import app.dortanix.DortaNixRefreshAction
import app.dortanix.DortaNixStateHandler
import app.datetext.MonthTextHelper
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.TertiaryClickListener
import viewmodel.ViewModelProviderHelper as ViewModelUtils
import base.BaseVmFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.StartEndTimeBean
import databinding.FragmentDeviceSportRecordDimBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import views.ViewFinder
import java.util.Calendar
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

class DortaNixFragment : BaseVmFragment<DeviceDortaNixViewModel>(R.layout.fragment_device_sport_record_dim) {

    /**
     * Built on first access from requireView, so it cannot be used before the fragment has a view.
     * As in the activity, id tracks the current lookup so the exception names the first missing
     * view. rl_date is checked but not kept, and the root must be a LinearLayout.
     */
    val binding by viewBinding { fragment ->
        val view = fragment.requireView()
        //依次查找必需的子控件，缺失时抛出异常
        var id = R.id.dateTv
        val dateTv = ViewFinder.findChildView(R.id.dateTv, view) as TextView?
        if (dateTv != null) {
            id = R.id.next
            val next = ViewFinder.findChildView(R.id.next, view) as ImageView?
            if (next != null) {
                id = R.id.prev
                val prev = ViewFinder.findChildView(R.id.prev, view) as ImageView?
                if (prev != null) {
                    id = R.id.recycler_view
                    val recyclerView = ViewFinder.findChildView(R.id.recycler_view, view) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.rl_date
                        if (ViewFinder.findChildView(R.id.rl_date, view) as LinearLayout? != null) {
                            return@viewBinding FragmentDeviceSportRecordDimBinding(
                                view as LinearLayout,
                                dateTv,
                                next,
                                prev,
                                recyclerView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val FACTORY = Factory()
    }

    class Factory {
        /**
         * @param sportType 运动类型
         * @param dateType  日期类型(day、week、month、all)
         */
        fun newInstance(
            sportType: Int,
            dateType: String?
        ): DortaNixFragment {
            // Stores both values under the keys that initViews reads back; a null dateType is
            // stored as-is and later matches no branch of the date setup.
            val bundle = Bundle()
            bundle.putInt("key_sport_type", sportType)
            bundle.putString("key_date_type", dateType)
            val fragment = DortaNixFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //运动类型
    var sportType: Int = 0

    //日期类型
    @JvmField var dateType: String? = null

    //日历类
    @JvmField val calendar = Calendar.getInstance()

    //列表展示数据
    lateinit var adapter: DortaNixAdapter<MultiItemEntity>
    /**
     * Backing list handed to DortaNixAdapter when initViews creates it.
     */
    val dataList = arrayListOf<MultiItemEntity>()

    //日期范围
    @JvmField
    var timeRange = MutableLiveData<StartEndTimeBean>()

    /**
     * Looked up through ViewModelUtils on every read rather than kept in a field.
     */
    val viewModel: DeviceDortaNixViewModel
        get() = ViewModelUtils.get(this, DeviceDortaNixViewModel::class.java)

    override fun initObserve() {
        //监听运动类型切换
        val tags = arrayOf("device_sport_type")
        // Replaces sportType with the posted value and reloads using whatever timeRange currently
        // holds.
        val observer = Observer<Int> { deviceSportType ->
            app.helpers.DebugLog.f("observeEvent-->deviceSportType=$deviceSportType,viewModel=$viewModel")
            sportType = deviceSportType
            loadData()
        }
        for (tag in tags) {
            val observable = LiveEventBus.get(tag, Int::class.javaObjectType)
            // Bound to the fragment's own lifecycle rather than viewLifecycleOwner, with the same
            // observer for each tag; tags holds one entry.
            observable.observe(this, observer)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is absent, and the elvis also gives 0 when there are no
        // arguments.
        sportType = arguments?.getInt("key_sport_type") ?: 0
        dateType = arguments?.getString("key_date_type")
        app.helpers.DebugLog.f("sportType=$sportType,dateType=$dateType,viewModel=$viewModel")

        //1、日期初始化
        binding.next.isEnabled = false
        // Each dated branch writes the label from calendar and sets timeRange. A null or unknown
        // dateType matches nothing, leaving timeRange without a value.
        when (dateType) {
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
            "all" -> {
                binding.dateTv.text = getString(R.string.until_now)
                binding.prev.visibility = View.GONE
                binding.next.visibility = View.GONE
                // The all range uses 0L for both bounds and hides both arrows, so this page has no
                // prev or next navigation.
                timeRange.value = StartEndTimeBean(0L, 0L)
            }
        }

        //2、点击箭头切换日期
        binding.prev.setOnClickListener(SecondaryClickListener(this, 6))
        binding.next.setOnClickListener(TertiaryClickListener(this, 7))

        // Registered after timeRange got its first value. LiveData delivers the latest value to a
        // newly active observer, so DortaNixRefreshAction also runs for the initial range.
        timeRange.observe(viewLifecycleOwner, DortaNixRefreshAction(this))

        //3、观察记录数据的变化
        viewModel.apply {
            recordsLiveData.observe(
                viewLifecycleOwner,
                DortaNixLoadResultHandler(this@DortaNixFragment)
            )
            statusLiveData.observe(
                viewLifecycleOwner,
                DortaNixStateHandler(this@DortaNixFragment)
            )
        }

        //4、绑定列表内容
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = DortaNixAdapter(dataList)
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener(LoadMoreListener(this@DortaNixFragment))
        }
        // Load-more fires automatically when the list end is reached, but not while the items do
        // not fill the page.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun loadData() {
        //加载数据
        adapter.setEmptyView(R.layout.view_loading)
        val model = viewModel
        // Both timeRange bounds are read with !!, so timeRange must hold a value when this runs.
        // The start and end times are taken at the moment loadData is called.
        model.launch(
            { DortaNixInitData(model, sportType, timeRange.value!!.startTime, timeRange.value!!.endTime)() },
            { DortaNixInitErrorHandler(model)(it) }
        )
    }

}
