/*
 * Shows the heart-rate description page opened from the heart-rate screen; it only sets a white
 * status bar and lets the back icon close the page.
 */
package com.velraro.watch.ui.home.heartrate

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ActivityHeartrateDescBinding

import base.BaseActivity
import app.device2.StatusBarUtils

class HeartRateDescActivity : BaseActivity<ActivityHeartrateDescBinding>() {


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this,resources.getColor(R.color.white))
        binding.backIv.setOnClickListener { finish() }
    }

    override fun createBinding(): ActivityHeartrateDescBinding = ActivityHeartrateDescBinding.inflate(layoutInflater)

}
