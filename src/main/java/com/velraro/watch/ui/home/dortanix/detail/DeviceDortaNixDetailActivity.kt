/*
 * Shows the detail of one sport record. initViews reads the record id and sport type from the
 * launching intent, sets the title from the sport type's name and wires the back button. It then
 * observes the view model's sport data with a SportDataBinder and passes a DeviceSportDataLoader
 * for that record to the view model's launch block. createBinding inflates the layout and checks
 * the listed views in order. It returns a DeviceSportRecordDetailBinding, which initViews relies
 * on when it casts binding.
 */
package com.velraro.watch.ui.home.dortanix.detail

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseVmActivity
import app.ui.clicks.SettingsClickListener
import com.velraro.app.hwearpro.R
import databinding.DeviceSportRecordDetailBinding
import views.ViewFinder
import androidx.viewbinding.ViewBinding as a_2
import app.sportdetail.DeviceDortaNixDetailViewModel
import app.sportdetail.DeviceSportDataLoader
import app.sportdetail.SportDataBinder
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import viewmodel.ViewModelProviderHelper

class DeviceDortaNixDetailActivity : BaseVmActivity<ViewBinding>() {
    /**
     * Stays -1 when the intent has no "id" extra, and that -1 is still passed to the loader.
     */
    var recordId: Long = -1

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        recordId = intent.getLongExtra("id", -1)
        // Defaults to -1 when absent, and that value goes to getSportTypeName unchanged.
        val sportType = intent.getIntExtra("sport_type", -1)
        val name: String = WatchUtils.getSportTypeName(sportType, this)
        (binding as DeviceSportRecordDetailBinding).categoryTv.setText(name)
        (binding as DeviceSportRecordDetailBinding).flBack.setOnClickListener(SettingsClickListener(this, 5))

        val viewModel =
            ViewModelProviderHelper.getViewModel<DeviceDortaNixDetailViewModel>(this, DeviceDortaNixDetailViewModel::class.java)

        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.sportDataLiveData.observe(this, SportDataBinder(this))
        // The loader is built with the view model and recordId, and is invoked as a function
        // inside the launch block.
        viewModel.launch { DeviceSportDataLoader(viewModel, recordId)() }
    }

    // Looks up every required view; a missing one is reported by its resource name.
    override fun createBinding(): a_2 {
        val view = layoutInflater.inflate(R.layout.activity_device_sport_record_detail, null, false)
        // Starts at the first id checked, so a missing category_tv is already named correctly
        // without a reassignment.
        var id = R.id.category_tv
        run {
            // Any null lookup uses return@run to leave the block and fall through to the throw
            // below. The return inside the block exits createBinding itself.
            val categoryTv = ViewFinder.b(R.id.category_tv, view) as TextView? ?: return@run
            id = R.id.fl_back
            val flBack = ViewFinder.b(R.id.fl_back, view) as FrameLayout? ?: return@run
            id = R.id.iv_sport_calories
            // Views looked up without a val are only checked for presence and are not stored in
            // the binding.
            ViewFinder.b(R.id.iv_sport_calories, view) as ImageView? ?: return@run
            id = R.id.iv_sport_distribute
            ViewFinder.b(R.id.iv_sport_distribute, view) as ImageView? ?: return@run
            id = R.id.iv_sport_duration
            ViewFinder.b(R.id.iv_sport_duration, view) as ImageView? ?: return@run
            id = R.id.iv_sport_speed
            ViewFinder.b(R.id.iv_sport_speed, view) as ImageView? ?: return@run
            id = R.id.iv_sport_step
            ViewFinder.b(R.id.iv_sport_step, view) as ImageView? ?: return@run
            id = R.id.rl_average_distribute
            ViewFinder.b(R.id.rl_average_distribute, view) as RelativeLayout? ?: return@run
            id = R.id.rl_average_speed
            ViewFinder.b(R.id.rl_average_speed, view) as RelativeLayout? ?: return@run
            id = R.id.rl_sport_calories
            ViewFinder.b(R.id.rl_sport_calories, view) as RelativeLayout? ?: return@run
            id = R.id.rl_sport_duration
            ViewFinder.b(R.id.rl_sport_duration, view) as RelativeLayout? ?: return@run
            id = R.id.rl_sport_step
            ViewFinder.b(R.id.rl_sport_step, view) as RelativeLayout? ?: return@run
            id = R.id.title_view
            ViewFinder.b(R.id.title_view, view) as RelativeLayout? ?: return@run
            id = R.id.tv_average_distribute
            val tvAverageDistribute = ViewFinder.b(R.id.tv_average_distribute, view) as TextView? ?: return@run
            id = R.id.tv_average_speed
            val tvAverageSpeed = ViewFinder.b(R.id.tv_average_speed, view) as TextView? ?: return@run
            id = R.id.tv_distance
            val tvDistance = ViewFinder.b(R.id.tv_distance, view) as TextView? ?: return@run
            id = R.id.tv_sport_calories
            val tvSportCalories = ViewFinder.b(R.id.tv_sport_calories, view) as TextView? ?: return@run
            id = R.id.tv_sport_duration
            val tvSportDuration = ViewFinder.b(R.id.tv_sport_duration, view) as TextView? ?: return@run
            id = R.id.tv_sport_step
            val tvSportStep = ViewFinder.b(R.id.tv_sport_step, view) as TextView? ?: return@run
            id = R.id.tv_sport_type
            val tvSportType = ViewFinder.b(R.id.tv_sport_type, view) as TextView? ?: return@run
            id = R.id.tv_time
            val tvTime = ViewFinder.b(R.id.tv_time, view) as TextView? ?: return@run
            // The root must be a LinearLayout, otherwise the cast throws ClassCastException rather
            // than the NullPointerException below.
            return DeviceSportRecordDetailBinding(
                view as LinearLayout, categoryTv,
                flBack, tvAverageDistribute, tvAverageSpeed, tvDistance, tvSportCalories,
                tvSportDuration, tvSportStep, tvSportType, tvTime
            )
        }
        // id holds the lookup that failed. For example, if tv_distance is missing, id was set to
        // R.id.tv_distance just before the null returned.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
