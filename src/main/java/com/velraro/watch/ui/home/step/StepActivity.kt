/*
 * Hosts day, week and month step pages in a ViewPager2 that changes page only through a radio
 * group, because swiping is turned off. initViews fills tabTitles with three StepDimFragment
 * instances, attaches StepPagerAdapter and the page-change callback, and opens DEFAULT_TAB without
 * animation. onCheckedChanged maps each radio button to page 0, 1 or 2, the same order the
 * fragments were added. When the BLE connection reports connected, initViews also sends settings
 * with syncType.
 */
package com.velraro.watch.ui.home.step

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import base.BaseVmActivity
import app.ble.task.BleConnection
import app.ui.clicks.ActionClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import databinding.StepActivityBinding
import views.ViewFinder
import androidx.viewbinding.ViewBinding as a_2
import app.step.ui.StepPageChangeListener
import app.step.ui.StepPagerAdapter
import app.device2.StatusBarUtils

/**
 * 展示一天、一周、一个月
 */
class StepActivity : BaseVmActivity<ViewBinding>(),
    RadioGroup.OnCheckedChangeListener {

    /**
     * The order of the adds fixes the indexes: day is 0, week is 1 and month is 2, matching the
     * ids in onCheckedChanged.
     */
    val tabTitles = arrayListOf<StepDimFragment>()


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        (binding as StepActivityBinding).radioGroup.setOnCheckedChangeListener(this)

        // The fragments are added before the adapter is attached in the lines below.
        tabTitles.add(
            StepDimFragment.newInstance(
                "day"
            )
        )
        tabTitles.add(
            StepDimFragment.newInstance(
                "week"
            )
        )
        tabTitles.add(
            StepDimFragment.newInstance(
                "month"
            )
        )
        (binding as StepActivityBinding).viewPager.adapter = StepPagerAdapter(this)
        (binding as StepActivityBinding).viewPager.registerOnPageChangeCallback(StepPageChangeListener(this))
        (binding as StepActivityBinding).viewPager.isUserInputEnabled = false
        (binding as StepActivityBinding).viewPager.setCurrentItem(DEFAULT_TAB, false)
        (binding as StepActivityBinding).backIv.setOnClickListener(ActionClickListener(this, 7))

        // If the connection is down, nothing is sent and nothing is retried here.
        if (dataSyncManager.connected) {
            dataSyncManager.sendSettings(syncType)
        }
    }

    /**
     * Any checkedId other than the three radio ids is ignored. The false argument jumps to the
     * page without a smooth scroll.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioDay -> {
                (binding as StepActivityBinding).viewPager.setCurrentItem(0, false)
            }

            R.id.radioWeek -> {
                (binding as StepActivityBinding).viewPager.setCurrentItem(1, false)
            }

            R.id.radioMonth -> {
                (binding as StepActivityBinding).viewPager.setCurrentItem(2, false)
            }
        }
    }

    // Looks up every required view; a missing one is reported by its resource name.
    override fun createBinding(): a_2 {
        // The root must be a ConstraintLayout for the cast in the return below.
        val view = layoutInflater.inflate(R.layout.activity_step, null, false)
        var id = R.id.back_iv
        run {
            val backIv = ViewFinder.b(R.id.back_iv, view) as ImageView? ?: return@run
            id = R.id.category_tv
            ViewFinder.b(R.id.category_tv, view) as TextView? ?: return@run
            id = R.id.radioDay
            ViewFinder.b(R.id.radioDay, view) as RadioButton? ?: return@run
            id = R.id.radioGroup
            val radioGroup = ViewFinder.b(R.id.radioGroup, view) as RadioGroup? ?: return@run
            id = R.id.radioMonth
            ViewFinder.b(R.id.radioMonth, view) as RadioButton? ?: return@run
            id = R.id.radioWeek
            ViewFinder.b(R.id.radioWeek, view) as RadioButton? ?: return@run
            id = R.id.range
            // Kept only as a plain View, because the binding needs no specific type for it.
            val range = ViewFinder.b(R.id.range, view) as View? ?: return@run
            id = R.id.title_view
            ViewFinder.b(R.id.title_view, view) as RelativeLayout? ?: return@run
            id = R.id.viewPager
            val viewPager = ViewFinder.b(R.id.viewPager, view) as ViewPager2? ?: return@run
            return StepActivityBinding(view as ConstraintLayout, backIv, radioGroup, range, viewPager)
        }
        // id names the last lookup attempted, which is the one that returned null. For example, a
        // missing viewPager is reported as R.id.viewPager.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Read from App.instance when the activity object is constructed, before initViews runs.
     */
    var dataSyncManager: BleConnection = App.instance.bleConnectHelper

    /**
     * Passed unchanged to sendSettings. The value 2 is not otherwise used here.
     */
    val syncType: Int = 2

    companion object {
        /**
         * Index 0 is the day page, the first fragment added.
         */
        const val DEFAULT_TAB = 0
    }
}
