/*
 * Shows one ECG history page for a single period type taken from its arguments. It sets up a
 * non-scrolling one-column list, writes the current period into the date label and hands the
 * matching start and end times to rangeLiveData. An EcgHistoryRefreshLambda reacts to each range,
 * and an EcgHistoryListObserver reacts to the view model's ecgList, both tied to the view
 * lifecycle. newInstance stores the type under key_date_type for initViews to read.
 */
package com.velraro.watch.ui.home.ecg.ecghistory

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseVmFragment
import app.ui.clicks.ActionClickListener
import app.ui.clicks.DateTextHelper
import app.ui.clicks.NavigationClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentEcgHistoryDimBinding
import com.velraro.watch.model.StartEndTimeBean
import app.ui.clicks.DateTextHelper as CalendarTextHelper
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import history.EcgHistoryDimAdapter
import app.ecg.EcgHistoryItemClickListener
import app.ecg.EcgHistoryListObserver
import app.ecg.EcgHistoryRefreshLambda
import app.ecg.EcgHistoryViewModel
import viewmodel.ViewModelProviderHelper as ViewModelHelper
import java.util.Calendar
import com.velraro.watch.utils.MonthRangeUtils
import com.velraro.watch.utils.WeekTextUtils
import com.velraro.watch.utils.DayRangeUtils
import com.velraro.watch.utils.WeekRangeUtils

class EcgHistoryDimFragment :
    BaseVmFragment<EcgHistoryViewModel>(R.layout.fragment_ecg_history_dim) {

    /**
     * Bound lazily from requireView, so it is only usable once the fragment's view exists.
     */
    val binding: FragmentEcgHistoryDimBinding by viewBinding { FragmentEcgHistoryDimBinding.bind(it.requireView()) }
    @JvmField
    var dateType: String? = null
    var adapter: EcgHistoryDimAdapter? = null

    companion object Factory {
        fun newInstance(
            dateType: String
        ): EcgHistoryDimFragment {
            val args = Bundle()
            args.putString("key_date_type", dateType)
            val fragment = EcgHistoryDimFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @JvmField
    val calendar: Calendar = Calendar.getInstance()
    @JvmField
    var rangeLiveData = MutableLiveData<StartEndTimeBean>()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Null when the fragment was built without newInstance; then no branch of the when below
        // matches, and neither the date label nor the range is set.
        dateType = arguments?.getString("key_date_type")
        adapter = EcgHistoryDimAdapter()
        // One span and vertical scrolling turned off, so the list lays out as a single column that
        // does not scroll by itself.
        binding.recyclerView.layoutManager = object : GridLayoutManager(requireContext(), 1) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(
            EcgHistoryItemClickListener(this))
        // 强制置灰

        binding.next.isEnabled = false
        // 按日期类型显示当前日期并设置查询的起止时间
        when (dateType) {
            "day" -> {
                CalendarTextHelper.setCalendarText(calendar, "calendar.time", binding.dateTv)
                DayRangeUtils.setDayRange(calendar, "calendar.time", rangeLiveData)
            }
            "week" -> {
                WeekTextUtils.setWeekText(calendar, "calendar.time", binding.dateTv)
                WeekRangeUtils.setWeekRange(calendar, "calendar.time", rangeLiveData)
            }
            "month" -> {
                DateTextHelper.setDateText(calendar, "calendar.time", binding.dateTv)
                MonthRangeUtils.setMonthRange(calendar, "calendar.time", rangeLiveData)
            }
        }

        binding.prev.setOnClickListener(ActionClickListener(this, 6))
        binding.next.setOnClickListener(
            NavigationClickListener(
                this,
                4
            )
        )

        // LiveData hands its latest value to an observer that subscribes later, so a range set
        // above, before this observe call, is still delivered once the view is started.
        rangeLiveData.observe(
            viewLifecycleOwner,
            EcgHistoryRefreshLambda(this)
        )

        // Its ecgList observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        val ecgHistoryViewModel =
            ViewModelHelper.get(this, EcgHistoryViewModel::class.java) as EcgHistoryViewModel
        ecgHistoryViewModel.ecgList.observe(
            viewLifecycleOwner,
            EcgHistoryListObserver(this)
        )
    }
}
