/*
 * Shows the stored cycle settings, namely two numeric values and a begin date, and opens a picker
 * when any of the three rows is tapped. createBinding inflates the layout and checks each required
 * child the same way the calendar screen does, throwing if one is missing. initViews fills the
 * option lists, loads the health data once, writes its fields into the text views and passes that
 * same data object and the binding to each picker listener.
 */
package com.velraro.watch.ui.home.sysario

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velraro.app.hwearpro.R
import app.device2.StatusBarUtils
import app.ui.clicks.CommonClickListener
import base.BaseVmActivity
import databinding.WomanHealthDataBinding
import sysario.picker.BeginDatePickerClickListener
import sysario.picker.DurationPickerClickListener
import sysario.picker.MenstrualCycleCalculator
import sysario.picker.MenstruationPickerClickListener
import views.ViewFinder as ViewLookup

class WomanHealthDataActivity : BaseVmActivity<WomanHealthDataBinding>() {
    /**
     * Filled in initViews with 21 through 35 inclusive, which is 15 values.
     */
    @JvmField val years = arrayListOf<Int>()
    /**
     * Filled in initViews with 3 through 7 inclusive, which is 5 values.
     */
    @JvmField val days = arrayListOf<Int>()

    override fun createBinding(): WomanHealthDataBinding {
        val view = layoutInflater.inflate(R.layout.activity_woman_health_data, null, false)
        // Each required child is looked up in turn; id names the first one that is missing
        var id = R.id.category_tv
        // The first missing view exits the block with id pointing at it; if all are present, the
        // return inside the block leaves createBinding with the binding.
        run lookup@{
            ViewLookup.findView(R.id.category_tv, view) as TextView? ?: return@lookup
            id = R.id.fl_back
            val flBack = ViewLookup.findView(R.id.fl_back, view) as FrameLayout? ?: return@lookup
            id = R.id.iv_duration_last
            ViewLookup.findView(R.id.iv_duration_last, view) as ImageView? ?: return@lookup
            id = R.id.iv_end_menstruation_date
            ViewLookup.findView(R.id.iv_end_menstruation_date, view) as ImageView? ?: return@lookup
            id = R.id.iv_menstruation_last
            ViewLookup.findView(R.id.iv_menstruation_last, view) as ImageView? ?: return@lookup
            id = R.id.rl_duration_last
            val rlDurationLast = ViewLookup.findView(R.id.rl_duration_last, view) as RelativeLayout? ?: return@lookup
            id = R.id.rl_end_menstruation_date
            val rlEndMenstruationDate =
                ViewLookup.findView(R.id.rl_end_menstruation_date, view) as RelativeLayout? ?: return@lookup
            id = R.id.rl_menstruation_last
            val rlMenstruationLast =
                ViewLookup.findView(R.id.rl_menstruation_last, view) as RelativeLayout? ?: return@lookup
            id = R.id.title_view
            ViewLookup.findView(R.id.title_view, view) as RelativeLayout? ?: return@lookup
            id = R.id.tv_duration_last
            val tvDurationLast = ViewLookup.findView(R.id.tv_duration_last, view) as TextView? ?: return@lookup
            id = R.id.tv_end_menstruation_date
            val tvEndMenstruationDate =
                ViewLookup.findView(R.id.tv_end_menstruation_date, view) as TextView? ?: return@lookup
            id = R.id.tv_menstruation_last
            val tvMenstruationLast = ViewLookup.findView(R.id.tv_menstruation_last, view) as TextView? ?: return@lookup
            // Eight views go into the binding. category_tv, title_view and the three ImageViews
            // are only checked for presence.
            return WomanHealthDataBinding(
                view as LinearLayout, flBack, rlDurationLast, rlEndMenstruationDate,
                rlMenstruationLast, tvDurationLast, tvEndMenstruationDate, tvMenstruationLast
            )
        }
        // The numeric id is turned into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        // Values are appended without clearing, so after one call the lists hold 15 and 5 entries.
        for (i in 21..35) {
            years.add(i)
        }

        for (i in 3..7) {
            days.add(i)
        }


        // The data is loaded once per initViews call. The same instance is shared by the three
        // pickers below.
        val data = MenstrualCycleCalculator.loadHealthData()
        mBinding.tvDurationLast.text = data.durationLat.toString()
        mBinding.tvMenstruationLast.text = data.menstruationLast.toString()
        // beginTime is shown unchanged in the end_menstruation_date row, while the two numeric
        // fields are converted with toString.
        mBinding.tvEndMenstruationDate.text = data.beginTime

        mBinding.flBack.setOnClickListener(CommonClickListener(this, 6))
        // Each picker listener receives the activity, the loaded data and the binding.
        mBinding.rlDurationLast.setOnClickListener(DurationPickerClickListener(this, data, mBinding))
        mBinding.rlMenstruationLast.setOnClickListener(MenstruationPickerClickListener(this, data, mBinding))
        mBinding.rlEndMenstruationDate.setOnClickListener(BeginDatePickerClickListener(this, data, mBinding))
    }

}
