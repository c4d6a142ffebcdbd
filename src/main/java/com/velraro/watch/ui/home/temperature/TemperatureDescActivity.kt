/*
 * Shows a temperature description screen that tints the status bar white and closes when the back
 * icon is tapped.
 */
package com.velraro.watch.ui.home.temperature

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ActivityTemperatureDescBinding
import app.device2.StatusBarUtils

class TemperatureDescActivity : BaseActivity<ViewBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        (viewBinding as ActivityTemperatureDescBinding).backIv.setOnClickListener {
            finish()
        }
    }

    /**
     * The binding created here is the concrete type that initViews casts viewBinding to.
     */
    override fun createBinding(): ViewBinding =
        ActivityTemperatureDescBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
