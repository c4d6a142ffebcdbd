/*
 * Shows a month calendar whose days are marked with cycle phases taken from the shared
 * MenstrualCycleCalculator instance, and describes the phase of whichever day is selected.
 * createBinding inflates the layout and checks each required child, throwing if one is absent.
 * initViews makes the activity the calendar's month-change and select listener and attaches the
 * click listeners. Both onMonthChange and onResume create the calculator on first use and push its
 * schemes into the calendar. onCalendarSelect then matches the selected day's scheme string to
 * choose the indicator drawable, title and description.
 */
package com.velraro.watch.ui.home.sysario

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.velraro.app.hwearpro.R
import app.garnevik.SwitchClickListener
import app.device2.StatusBarUtils
import app.ui.clicks.SecondaryClickListener as BindingActionClickListener
import app.ui.clicks.SwitchClickListener as BindingClickListener
import app.ui.listeners.ActivityClickListener
import base.BaseVmActivity
import databinding.MensesBinding
import sysario.picker.MenstrualCycleCalculator
import views.ViewFinder as ViewLookup

class SysarioActivity : BaseVmActivity<MensesBinding>(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener {
    override fun createBinding(): MensesBinding {
        val view = layoutInflater.inflate(R.layout.activity_sysario, null, false)
        // Each required child is looked up in turn; id names the first one that is missing
        var id = R.id.calendar
        // The labelled run block lets each missing view exit with return@lookup, leaving id on
        // that view for the error below; when every view is found, the return inside the lambda is
        // a non-local return from createBinding itself. A child of the wrong class fails the cast
        // with a ClassCastException rather than reaching the throw.
        run lookup@{
            val calendar = ViewLookup.findView(R.id.calendar, view) as CalendarView? ?: return@lookup
            id = R.id.category_tv
            ViewLookup.findView(R.id.category_tv, view) as TextView? ?: return@lookup
            id = R.id.fl_back
            val flBack = ViewLookup.findView(R.id.fl_back, view) as FrameLayout? ?: return@lookup
            id = R.id.iv_next_month
            ViewLookup.findView(R.id.iv_next_month, view) as ImageView? ?: return@lookup
            id = R.id.iv_previous_month
            ViewLookup.findView(R.id.iv_previous_month, view) as ImageView? ?: return@lookup
            id = R.id.label1
            ViewLookup.findView(R.id.label1, view) as TextView? ?: return@lookup
            id = R.id.label2
            ViewLookup.findView(R.id.label2, view) as TextView? ?: return@lookup
            id = R.id.label3
            ViewLookup.findView(R.id.label3, view) as TextView? ?: return@lookup
            id = R.id.label4
            ViewLookup.findView(R.id.label4, view) as TextView? ?: return@lookup
            id = R.id.rl_next
            val rlNext = ViewLookup.findView(R.id.rl_next, view) as RelativeLayout? ?: return@lookup
            id = R.id.rl_previous
            val rlPrevious = ViewLookup.findView(R.id.rl_previous, view) as RelativeLayout? ?: return@lookup
            id = R.id.title_view
            ViewLookup.findView(R.id.title_view, view) as RelativeLayout? ?: return@lookup
            id = R.id.tv_date_des
            val tvDateDes = ViewLookup.findView(R.id.tv_date_des, view) as TextView? ?: return@lookup
            id = R.id.tv_des
            val tvDes = ViewLookup.findView(R.id.tv_des, view) as TextView? ?: return@lookup
            id = R.id.tv_edit
            val tvEdit = ViewLookup.findView(R.id.tv_edit, view) as TextView? ?: return@lookup
            id = R.id.tv_title_des
            val tvTitleDes = ViewLookup.findView(R.id.tv_title_des, view) as TextView? ?: return@lookup
            id = R.id.view
            val indicator = ViewLookup.findView(R.id.view, view) ?: return@lookup
            id = R.id.view3
            val view3 = ViewLookup.findView(R.id.view3, view) ?: return@lookup
            id = R.id.view4
            val view4 = ViewLookup.findView(R.id.view4, view) ?: return@lookup
            // Only twelve of the looked-up views are kept in the binding; the rest are fetched
            // just to prove they exist, and the root must be a LinearLayout for the cast to
            // succeed.
            return MensesBinding(
                view as LinearLayout, calendar, flBack, rlNext, rlPrevious, tvDateDes, tvDes,
                tvEdit, tvTitleDes, indicator, view3, view4
            )
        }
        // getResourceName turns the numeric id into its full resource name so the message names
        // the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.colorbg))
        // Both listeners must be set before the calendar scrolls in onResume, or the month changes
        // it causes would not reach onMonthChange.
        mBinding.calendar.setOnMonthChangeListener(this)
        mBinding.calendar.setOnCalendarSelectListener(this)
        mBinding.flBack.setOnClickListener(SwitchClickListener(this, 4))
        mBinding.tvEdit.setOnClickListener(ActivityClickListener(this, 6))
        mBinding.rlPrevious.setOnClickListener(BindingClickListener(mBinding, 6))
        mBinding.rlNext.setOnClickListener(BindingActionClickListener(mBinding, 5))
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        if (calendar == null) {
            return
        }
        // Matching is by exact string. A null or unrecognised scheme falls to else, leaving
        // whatever indicator and text the last matched day set.
        when (calendar.scheme) {
            "period" -> {
                // 经期
                mBinding.indicator.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_ff74b6))
                mBinding.tvTitleDes.text = resources.getString(R.string.str_woman_period)
                mBinding.tvDes.text = resources.getString(R.string.str_woman_period_period)
            }

            "ovulation" -> {
                // 排卵期
                mBinding.indicator.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_sysario_day))
                mBinding.tvTitleDes.text = resources.getString(R.string.str_ovulation)
                mBinding.tvDes.text = resources.getString(R.string.str_woman_period_ovulation)
            }

            "security" -> {
                // 安全期
                mBinding.indicator.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_63c01e))
                mBinding.tvTitleDes.text = resources.getString(R.string.str_safety_period)
                mBinding.tvDes.text = resources.getString(R.string.str_woman_period_security)
            }

            "type_easy_pregnancy" -> {
                // 易孕期
                mBinding.indicator.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_cc47ff))
                mBinding.tvTitleDes.text = resources.getString(R.string.str_woman_period8)
                mBinding.tvDes.text = resources.getString(R.string.str_woman_period9)
            }

            else -> {}
        }
    }

    /**
     * Selections outside the calendar's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onMonthChange(year: Int, month: Int) {
        // The calculator is a lazily created shared instance; whichever of this method or onResume
        // runs first creates it.
        if (MenstrualCycleCalculator.instance == null) {
            MenstrualCycleCalculator.instance = MenstrualCycleCalculator()
        }
        // The schemes for the month being shown are handed to setSchemeDate so the calendar marks
        // those days.
        mBinding.calendar.setSchemeDate(MenstrualCycleCalculator.instance.getSchemesAround(year, month))
        // The label is year, then the localized year suffix, then month, then the month suffix,
        // e.g. year Y and month 3 give "Y" + suffix + "3" + suffix; onResume uses a year/month
        // form instead.
        mBinding.tvDateDes.text = "$year" + resources.getString(R.string.str_year_picker) + "$month" + resources.getString(R.string.scale_month)

    }

    override fun onResume() {
        super.onResume()
        // The calendar's own current year and month are read before the scroll, and the schemes
        // for that month are loaded.
        val year = mBinding.calendar.curYear
        val month = mBinding.calendar.curMonth
        mBinding.calendar.scrollToCurrent()
        if (MenstrualCycleCalculator.instance == null) {
            MenstrualCycleCalculator.instance = MenstrualCycleCalculator()
        }
        mBinding.calendar.setSchemeDate(MenstrualCycleCalculator.instance.getSchemesAround(year, month))
        val calendar = java.util.Calendar.getInstance()
        val mYear = calendar.get(java.util.Calendar.YEAR)
        // java.util.Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; January is 0 and
        // becomes 1.
        val mMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val mDay = calendar.get(java.util.Calendar.DATE)
        mBinding.tvDateDes.text = "$mYear/$mMonth"
        // Scrolling to today moves the view back to the current date on every resume, whatever
        // month the user left it on.
        mBinding.calendar.scrollToCalendar(mYear, mMonth, mDay)
    }

    companion object
}
