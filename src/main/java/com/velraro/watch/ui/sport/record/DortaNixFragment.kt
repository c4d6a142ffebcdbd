/*
 * Shows one time scale of a sport's records: a date line with previous and next arrows above a
 * list that loads more pages. newInstance stores the sport type and date type in the arguments.
 * initViews reads them, sets a starting range for the current day, week or month (or 0 to 0 for
 * all), and wires the arrows to shift the calendar and write a new range into dateRange. Changes
 * to dateRange, the view model's records and state, and requests for more items are passed to
 * handler classes that are given this fragment. A "sport_type" event replaces the sport type and
 * reloads through loadData.
 */
package com.velraro.watch.ui.sport.record

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.helpers.DebugLog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.DateTextHelper
import base.BaseVmFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.StartEndTimeBean
import databinding.FragmentSportRecordDimBinding
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.json.ChangeObserver as EventObserver
import dortanix.initDataError
import dortanix.initDataFetch
import dortanix.DortaNixResponseHandler
import dortanix.DortaNixStateHandler
import dortanix.StartEndTimeChangeHandler
import androidx.lifecycle.Observer
import com.velraro.watch.utils.getStartAndEndTimeOfDay
import com.velraro.watch.utils.getStartAndEndTimeOfWeek
import com.velraro.watch.utils.getStartAndEndTimeOfMonth
import com.velraro.watch.utils.isInToday
import com.velraro.watch.utils.isInCurrentWeek
import com.velraro.watch.utils.isInCurrentMonth
import dortanix.DortaNixAdapter
import dortanix.DortaNixLoadMoreListener
import dortanix.DortaNixViewModel
import viewmodel.ViewModelProviderHelper
import views.ViewFinder
import widget.DividerDecoration
import java.util.Calendar

class DortaNixFragment : BaseVmFragment<DortaNixViewModel>(R.layout.fragment_sport_record_dim){
    companion object {
        /** @param sportType 运动类型
         * */
        fun newInstance(sportType: Int, dateType:String): DortaNixFragment {
            val bundle = Bundle()
            bundle.putInt("key_sport_type", sportType)
            bundle.putString("key_date_type", dateType)
            val fragment = DortaNixFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built from requireView(), so it can be read only while the view exists. Each required child
     * is looked up in turn, with id tracking the current lookup, so the NullPointerException names
     * the first missing one; rl_date is checked but not kept.
     */
    val binding: FragmentSportRecordDimBinding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.dateTv
        val dateTv = ViewFinder.findChildViewById(R.id.dateTv, view) as TextView?
        if (dateTv != null) {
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
                            // The root must be a LinearLayout for this cast.
                            return@viewBinding FragmentSportRecordDimBinding(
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

    /**
     * Set from the arguments in initViews and later by the "sport_type" event; loadData passes it
     * to the fetch.
     */
    var sportType = 0
    /**
     * Any value other than "day", "week", "month" or "all" leaves the arrows without action and
     * dateRange unset.
     */
    @JvmField
    var dateType: String? = null

    //用于显示日期
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Backing list that is handed to the adapter in initViews.
     */
    val dataList = ArrayList<MultiItemEntity>()
    /**
     * Assigned in initViews, so loadData must not run before that.
     */
    lateinit var adapter: DortaNixAdapter<MultiItemEntity>
    /**
     * Subscribes to the boxed Int "sport_type" event that DortaNixActivity posts, tied to the
     * fragment's own lifecycle rather than the view's.
     */
    override fun afterViewCreated() {
        val tags = arrayOf("sport_type")
        val observer = EventObserver<Int> { it: Int ->
            DebugLog.debug("observeEvent-->sportType=$it,viewModel=$viewModel")
            // Each event replaces the sport type and reloads the list for the range already held
            // in dateRange.
            sportType = it
            loadData()
        }
        for (tag in tags) {
            val observable = LiveEventBus.get(tag, Int::class.javaObjectType)
            observable.observe(this, observer)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to type 0 and a null date type.
        sportType = arguments?.getInt("key_sport_type") ?: 0
        dateType = arguments?.getString("key_date_type")
        DebugLog.debug("sportType=$sportType,dateType=$dateType,viewModel=$viewModel")
        // The calendar starts at the current time, so the first range is the current period and
        // there is no later one to move to.
        binding.next.isEnabled = false
        // These ranges are set before the observer is added below; LiveData hands the latest value
        // to an observer when it becomes active, so the first range still reaches the handler.
        when (dateType) {
            "day" -> {
                DateTextHelper.setCalendarText(calendar, binding.dateTv)
                dateRange.value = calendar.time.getStartAndEndTimeOfDay()
            }

            "week" -> {
                DateTextHelper.setWeekRange(calendar, binding.dateTv)
                dateRange.value = calendar.time.getStartAndEndTimeOfWeek()
            }

            "month" -> {
                DateTextHelper.setDateText(calendar, binding.dateTv)
                dateRange.value = calendar.time.getStartAndEndTimeOfMonth()
            }

            "all" -> {
                binding.dateTv.text = getString(R.string.until_now)
                binding.prev.visibility = View.GONE
                binding.next.visibility = View.GONE
                // A start and end of 0 mark the unbounded range, and with the arrows hidden it
                // never changes.
                dateRange.value = StartEndTimeBean(0L, 0L)
            }
        }

        // Each step back moves one day, week or month and builds that period's range. The result
        // is always earlier than now, so next is enabled.
        binding.prev.setOnClickListener {
            when (dateType) {
                "day" -> {
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    DateTextHelper.setCalendarText(calendar, binding.dateTv)
                    dateRange.value = calendar.time.getStartAndEndTimeOfDay()
                    binding.next.isEnabled = true
                }

                "week" -> {
                    calendar.add(Calendar.WEEK_OF_YEAR, -1)
                    DateTextHelper.setWeekRange(calendar, binding.dateTv)
                    dateRange.value = calendar.time.getStartAndEndTimeOfWeek()
                    binding.next.isEnabled = true
                }

                "month" -> {
                    calendar.add(Calendar.MONTH, -1)
                    DateTextHelper.setDateText(calendar, binding.dateTv)
                    dateRange.value = calendar.time.getStartAndEndTimeOfMonth()
                    binding.next.isEnabled = true
                }
            }
        }
        // Each step forward disables next again once the calendar is back in the current period.
        // For example, on the day page after one prev click, next moves the calendar from
        // yesterday to today, isInToday is true and next is disabled.
        binding.next.setOnClickListener {
            when (dateType) {
                "day" -> {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    DateTextHelper.setCalendarText(calendar, binding.dateTv)
                    dateRange.value = calendar.time.getStartAndEndTimeOfDay()
                    requireActivity().runOnUiThread {
                        val boo = calendar.isInToday()
                        binding.next.isEnabled = !boo
                    }
                }

                "week" -> {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                    DateTextHelper.setWeekRange(calendar, binding.dateTv)
                    dateRange.value = calendar.time.getStartAndEndTimeOfWeek()
                    requireActivity().runOnUiThread {
                        val boo = calendar.isInCurrentWeek()
                        binding.next.isEnabled = !boo
                    }
                }

                "month" -> {
                    calendar.add(Calendar.MONTH, 1)
                    DateTextHelper.setDateText(calendar, binding.dateTv)
                    dateRange.value = calendar.time.getStartAndEndTimeOfMonth()
                    requireActivity().runOnUiThread {
                        val boo = calendar.isInCurrentMonth()
                        binding.next.isEnabled = !boo
                    }
                }
            }
        }
        // Each new range, whether set in initViews or by an arrow, goes to
        // StartEndTimeChangeHandler together with this fragment.
        dateRange.observe(viewLifecycleOwner, Observer(StartEndTimeChangeHandler(this)))

        //补充数据
        viewModel.recordsLiveData.observe(viewLifecycleOwner, Observer(DortaNixResponseHandler(this)))
        // Records and load state are observed with the view lifecycle, so the handlers stop
        // receiving updates when the view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer(DortaNixStateHandler(this)))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                resources.getColor(R.color.cl_bg)
            )
        )
        // The adapter holds dataList.
        adapter = DortaNixAdapter(dataList)
        binding.recyclerView.adapter = adapter
        // More pages are requested through DortaNixLoadMoreListener. Clearing firstLoad leaves
        // the first load to dateRange rather than to load-more.
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener(DortaNixLoadMoreListener(this@DortaNixFragment))
            isEnableLoadMore = true
        }
    }

    /**
     * Looked up through ViewModelProviderHelper on each access instead of being stored.
     */
    val viewModel: DortaNixViewModel
        get() = ViewModelProviderHelper.get(this, DortaNixViewModel::class.java) as DortaNixViewModel

    /**
     * Shows the loading layout as the empty view, then runs initDataFetch on the view model for
     * the current sport type and range, passing any failure to initDataError. dateRange must
     * already hold a value, which initViews sets for the four known date types.
     */
    fun loadData() {
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.launch({ initDataFetch(viewModel, sportType, dateRange.value!!.startTime, dateRange.value!!.endTime) }, { initDataError(it, viewModel) })
    }

    /**
     * Current query range: initViews and the arrow clicks write it, and loadData reads its start
     * and end.
     */
    @JvmField
    var dateRange = MutableLiveData<StartEndTimeBean>()
}
