/*
 * Shows the weather setting screen: a switch that turns weather on or off and a row that opens the
 * temperature unit screen. The stored WeatherConfig arrives through the view model's
 * configLiveData observer. The observer keeps it in weatherConfig and mirrors weatherSwitch onto
 * the switch; later toggles write into that same object and pass it to saveWeatherConfig. The unit
 * label is not taken from the config but read from AppPreferences on every onResume, so a change
 * made on the unit screen shows on return.
 */
package com.velraro.watch.ui.device.weather

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.WeatherConfig
import databinding.FragmentWeatherBinding
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper
import views.ViewFinder
import app.weather.WeatherSettingViewModel

class WeatherSettingActivity : BaseVmActivity<ViewBinding>() {

    /**
     * Null until the first configLiveData value is observed; while null, switch toggles are
     * ignored and reading config throws.
     */
    @JvmField var weatherConfig: WeatherConfig? = null

    /** The loaded config under the name app.weather uses (set once the config has loaded). */
    var config: WeatherConfig
        get() = weatherConfig!!
        set(value) {
            weatherConfig = value
        }

    override fun initViews(savedInstanceState: Bundle?) {

        StatusBarUtils.setStatusBarColor(
            this@WeatherSettingActivity,
            resources.getColor(R.color.cl_bg)
        )
        getBinding<FragmentWeatherBinding>().flBack.setOnClickListener {
            finish()
        }
        getBinding<FragmentWeatherBinding>().commonSwitch.setOnCheckedChangeListener { _, isChecked ->
            val weatherConfig1 = weatherConfig
            // Toggles made before the config has loaded are dropped, not queued, so nothing is
            // saved until the observer has run.
            if (weatherConfig1 != null) {
                // Stored as 1 for on and 0 for off, the same encoding the observer tests with == 1
                // when it sets the switch.
                weatherConfig1.weatherSwitch = if (isChecked) {
                    1
                } else {
                    0
                }
                (ViewModelProviderHelper.getViewModel(
                    this,
                    WeatherSettingViewModel::class.java
                ) as WeatherSettingViewModel).saveWeatherConfig(weatherConfig1)
            }
        }
        getBinding<FragmentWeatherBinding>().rlTemperatureUnit.setOnClickListener {
            val intent =
                Intent(this@WeatherSettingActivity, WeatherTemperatureUnitSettingActivity::class.java)
            this@WeatherSettingActivity.startActivity(intent)
        }
        val observer = Observer<WeatherConfig?> { weatherConfigs ->
            // Fall back to a default config when nothing is stored yet
            val weatherConfigsFirst = weatherConfigs ?: WeatherConfig()
            // Assigned before the switch is set, so a checked change caused by the next line
            // reaches the listener with this config already in place.
            this@WeatherSettingActivity.weatherConfig = weatherConfigsFirst
            getBinding<FragmentWeatherBinding>().commonSwitch.isChecked = weatherConfigsFirst.weatherSwitch == 1
        }
        (ViewModelProviderHelper.getViewModel(
            this,
            WeatherSettingViewModel::class.java
        ) as WeatherSettingViewModel).configLiveData
            .observe(this, observer)
        val viewModel = ViewModelProviderHelper.getViewModel(
            this,
            WeatherSettingViewModel::class.java
        ) as WeatherSettingViewModel
        // The lambda's result is not used here; the screen is updated only through the observer
        // registered above.
        viewModel.launch({
            viewModel.loadWeatherConfig()
        })
    }

    override fun onResume() {
        super.onResume()
        val weatherTemperatureUnitPref = AppPreferences.weatherTemperatureUnitPref
        // Only 1 shows ℉; every other stored value shows ℃.
        if (weatherTemperatureUnitPref == 1) {
            getBinding<FragmentWeatherBinding>().tvTemperatureUnit.setText("℉")
        } else {
            getBinding<FragmentWeatherBinding>().tvTemperatureUnit.setText("℃")
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_weather_setting, null, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = R.id.category_tv
        // Views are looked up in a fixed order, and missingId holds the id being checked, so the
        // exception names the first absent view. For example, if fl_back is missing, the message
        // names fl_back and the later views are never searched. category_tv, ivArrowRight and
        // title_view must exist but are not kept in the binding.
        if ((ViewFinder.findChildView(R.id.category_tv, view) as TextView?) != null) {
            missingId = R.id.common_switch
            val commonSwitch = ViewFinder.findChildView(R.id.common_switch, view) as SwitchCompat?
            if (commonSwitch != null) {
                missingId = R.id.fl_back
                val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout?
                if (flBack != null) {
                    missingId = R.id.ivArrowRight
                    if ((ViewFinder.findChildView(R.id.ivArrowRight, view) as ImageView?) != null) {
                        missingId = R.id.rl_temperature_unit
                        val rlTemperatureUnit =
                            ViewFinder.findChildView(R.id.rl_temperature_unit, view) as RelativeLayout?
                        if (rlTemperatureUnit != null) {
                            missingId = R.id.title_view
                            if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                                missingId = R.id.tvTemperatureUnit
                                val tvTemperatureUnit =
                                    ViewFinder.findChildView(R.id.tvTemperatureUnit, view) as TextView?
                                if (tvTemperatureUnit != null) {
                                    // The root is cast to LinearLayout, so a layout with a
                                    // different root type fails here with a ClassCastException
                                    // rather than the missing-view message.
                                    return FragmentWeatherBinding(
                                        view as LinearLayout,
                                        commonSwitch,
                                        flBack,
                                        rlTemperatureUnit,
                                        tvTemperatureUnit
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

    companion object {
        const val INITIAL_VALUE = 0
    }
}
