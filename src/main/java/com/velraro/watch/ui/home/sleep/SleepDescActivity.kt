/*
 * Shows a static sleep explanation screen opened from the sleep screen's description text.
 * initViews only makes the status bar white and makes the back icon finish the activity.
 * createBinding supplies the inflated binding, which initViews casts back to its concrete type.
 */
package com.velraro.watch.ui.home.sleep

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.device2.StatusBarUtils
import base.BaseActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ActivitySleepDescBinding

class SleepDescActivity : BaseActivity<ViewBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        //设置状态栏白色
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        (binding as ActivitySleepDescBinding).backIv.setOnClickListener {
            finish()
        }
    }

    override fun createBinding(): ViewBinding {
        val activitySleepBinding = ActivitySleepDescBinding.inflate(layoutInflater)
        return activitySleepBinding
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
