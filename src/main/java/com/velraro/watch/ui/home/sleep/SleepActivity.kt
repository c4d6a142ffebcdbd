/*
 * Runs the sleep screen: a view pager with three SleepDimFragment pages for day, week and month.
 * Swiping is turned off, so pages change only when the radio group calls setCurrentItem. initViews
 * builds the page list, wires the pager and the description and back buttons, and sends a settings
 * request through the app's sync manager when the watch is connected. onCheckedChanged maps each
 * radio button to a fixed page index, so the order of the pages must match those indices.
 */
package com.velraro.watch.ui.home.sleep

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import app.device2.StatusBarUtils
import app.sleep.SleepPageChangeListener
import app.sleep.SleepPagerAdapter
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.ActivitySleepBinding

class SleepActivity : BaseVmActivity<ViewBinding>(), RadioGroup.OnCheckedChangeListener {
    private var syncManager = App.getInstance().getSyncManager()
    private val syncType = 1
    val dateTypes = arrayListOf<SleepDimFragment>()
    override fun initViews(savedInstanceState: Bundle?) {
        //设置状态栏白色
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        (binding as ActivitySleepBinding).radioGroup.setOnCheckedChangeListener(this)

        // The order matters: index 0 is day, 1 is week and 2 is month, which matches
        // onCheckedChanged and DEFAULT_TAB.
        dateTypes.add(SleepDimFragment.newInstance("day"))
        dateTypes.add(SleepDimFragment.newInstance("week"))
        dateTypes.add(SleepDimFragment.newInstance("month"))

        (binding as ActivitySleepBinding).viewPager.adapter = SleepPagerAdapter(this)
        (binding as ActivitySleepBinding).viewPager.registerOnPageChangeCallback(SleepPageChangeListener(this))
        (binding as ActivitySleepBinding).viewPager.isUserInputEnabled = false
        (binding as ActivitySleepBinding).viewPager.setCurrentItem(DEFAULT_TAB, false)

        (binding as ActivitySleepBinding).tvDesc.setOnClickListener {
            startActivity(Intent(this, SleepDescActivity::class.java))
        }
        (binding as ActivitySleepBinding).backIv.setOnClickListener {
            finish()
        }

        // The request is skipped when not connected, and nothing in this class sends it again
        // later.
        if (syncManager.isConnected) {
            syncManager.sendSettings(syncType)
        }

    }

    /**
     * An unknown id matches no branch and leaves the page as it is. Passing false switches pages
     * without a scroll animation.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioDay -> (binding as ActivitySleepBinding).viewPager.setCurrentItem(0, false)
            R.id.radioWeek -> (binding as ActivitySleepBinding).viewPager.setCurrentItem(1, false)
            R.id.radioMonth -> (binding as ActivitySleepBinding).viewPager.setCurrentItem(2, false)
        }
    }
    companion object {
        private const val DEFAULT_TAB = 0
    }
    override fun createBinding(): ViewBinding {
        val activitySleepBinding = ActivitySleepBinding.inflate(layoutInflater)
        return activitySleepBinding
    }



}
