/*
 * Lets the user pick Celsius or Fahrenheit for weather. The current choice is read from
 * AppPreferences.weatherTemperatureUnitPref and drawn by updateUnitButtons as a two-part toggle,
 * with the selected side filled and the other transparent. Taps on either side go to separate
 * listener objects that receive this activity. Nothing is cached, so each redraw reads the
 * preference again.
 */
package com.velraro.watch.ui.device.weather

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import databinding.WeatherTemperatureUnitSettingBinding
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import views.ViewFinder

class WeatherTemperatureUnitSettingActivity : BaseActivity<ViewBinding>() {

    /**
     * Obtained once when the activity object is created rather than in initViews.
     */
    @JvmField
    var appSettings = App.instance.getBleConnectHelper()

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(
            this@WeatherTemperatureUnitSettingActivity,
            resources.getColor(R.color.cl_bg)
        )
        // Drawn from the stored preference before any listener is attached, so the screen opens
        // showing the saved unit.
        updateUnitButtons()
        getBinding<WeatherTemperatureUnitSettingBinding>().flBack.setOnClickListener {
            finish()
        }
        // Saved immediately with no confirm step and sent to the watch (app.clock.ClickDispatcher 3,
        // ActivityClickListener2 5). WeatherSettingActivity picks it up in its onResume.
        getBinding<WeatherTemperatureUnitSettingBinding>().tvCelsius.setOnClickListener(app.clock.ClickDispatcher(this, 3))
        getBinding<WeatherTemperatureUnitSettingBinding>().tvFahrenheit.setOnClickListener(app.ui.listeners.ActivityClickListener2(this, 5))
    }

    /**
     * Reads the preference fresh on each call and sets both buttons' colors and backgrounds, so it
     * can be rerun after the value changes. With 0, Celsius gets white text on the left rounded
     * shape and Fahrenheit gets blue text on a transparent background; any other value, such as 1,
     * swaps the two.
     */
    fun updateUnitButtons() {
        val weatherTemperatureUnitPref = AppPreferences.weatherTemperatureUnitPref
        val tvFahrenheitResources: Int
        getBinding<WeatherTemperatureUnitSettingBinding>().tvCelsius.setTextColor(
            resources.getColor(
                if (weatherTemperatureUnitPref == 0) {
                    R.color.white
                } else {
                    R.color.color_3581ED
                }
            )
        )
        getBinding<WeatherTemperatureUnitSettingBinding>().tvCelsius.setBackgroundResource(
            if (weatherTemperatureUnitPref == 0) {
                R.drawable.shape_f96623_left_r8
            } else {
                R.color.transp
            }
        )
        getBinding<WeatherTemperatureUnitSettingBinding>().tvFahrenheit.setTextColor(
            resources.getColor(
                if (weatherTemperatureUnitPref == 0) {
                    R.color.color_3581ED
                } else {
                    R.color.white
                }
            )
        )
        val button2: TextView = getBinding<WeatherTemperatureUnitSettingBinding>().tvFahrenheit
        tvFahrenheitResources = if (weatherTemperatureUnitPref == 0) {
            R.color.transp
        } else {
            R.drawable.shape_f96623_right_r8
        }
        button2.setBackgroundResource(tvFahrenheitResources)
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_weather_temperature_unit_setting, null, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = R.id.category_tv
        // Each required view is checked in turn, with missingId naming the one being searched, so
        // the exception reports the first view absent from the layout. For instance, a layout
        // lacking tv_celsius fails naming tv_celsius, and tv_fahrenheit is never searched.
        // category_tv, ll_temperature, llToChange and title_view are required but not stored in
        // the binding.
        if ((ViewFinder.findChildView(R.id.category_tv, view) as TextView?) != null) {
            missingId = R.id.fl_back
            val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout?
            if (flBack != null) {
                missingId = R.id.ll_temperature
                if ((ViewFinder.findChildView(R.id.ll_temperature, view) as LinearLayout?) != null) {
                    missingId = R.id.llToChange
                    if ((ViewFinder.findChildView(R.id.llToChange, view) as LinearLayout?) != null) {
                        missingId = R.id.title_view
                        if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                            missingId = R.id.tv_celsius
                            val tvCelsius = ViewFinder.findChildView(R.id.tv_celsius, view) as TextView?
                            if (tvCelsius != null) {
                                missingId = R.id.tv_fahrenheit
                                val tvFahrenheit = ViewFinder.findChildView(R.id.tv_fahrenheit, view) as TextView?
                                if (tvFahrenheit != null) {
                                    // Throws ClassCastException instead of the missing-view
                                    // message if the layout root is not a LinearLayout.
                                    return WeatherTemperatureUnitSettingBinding(
                                        view as LinearLayout,
                                        flBack,
                                        tvCelsius,
                                        tvFahrenheit
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
