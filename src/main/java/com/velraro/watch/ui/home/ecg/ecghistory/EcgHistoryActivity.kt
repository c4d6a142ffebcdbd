/*
 * Hosts the ECG history as three pages (day, week and month) in a ViewPager2 with swiping turned
 * off, so the radio group is the only shown way to change page. Each radio id maps to a fixed page
 * index, switched without scroll animation.
 */
package com.velraro.watch.ui.home.ecg.ecghistory

import android.os.Bundle
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.ui.clicks.CommonClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ActivityEcgHistoryBinding
import app.ecg.EcgHistoryAdapter
import app.ecg.EcgHistoryPageChangeCallback
import app.device2.StatusBarUtils

class EcgHistoryActivity : BaseActivity<ActivityEcgHistoryBinding>(),
    RadioGroup.OnCheckedChangeListener {
    /**
     * Filled in the order day, week, month, matching the page indices 0, 1 and 2 used in
     * onCheckedChanged.
     */
    val tabTitles: ArrayList<EcgHistoryDimFragment> = arrayListOf()


    override fun createBinding(): ActivityEcgHistoryBinding {
        return ActivityEcgHistoryBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this,
            resources.getColor(R.color.white)
        )
        binding.radioGroup.setOnCheckedChangeListener(this)
        tabTitles.add(EcgHistoryDimFragment.newInstance("day"))
        tabTitles.add(EcgHistoryDimFragment.newInstance("week"))
        tabTitles.add(EcgHistoryDimFragment.newInstance("month"))
        binding.viewPager.adapter = EcgHistoryAdapter(this) // tab页面
        // 注册tab切换的事件
        binding.viewPager.registerOnPageChangeCallback(
            EcgHistoryPageChangeCallback(
                this
            )
        )
        //禁止 ViewPager2 的滑动 setUserInputEnabled
        binding.viewPager.isUserInputEnabled = false
        // Opens on the day page without animation.
        binding.viewPager.setCurrentItem(0, false)
        binding.backIv.setOnClickListener(
            CommonClickListener(
                this,
                5
            )
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Ids other than the three radios are ignored, leaving the current page unchanged.
        when (checkedId) {
            R.id.radioDay -> {
                binding.viewPager.setCurrentItem(0, false)
            }
            R.id.radioWeek -> {
                binding.viewPager.setCurrentItem(1, false)
            }
            R.id.radioMonth -> {
                binding.viewPager.setCurrentItem(2, false)
            }
        }
    }


}
