/*
 * Sets up the screen where the user picks default units for measurements and temperature, and
 * builds its view binding by hand. `initViews` first writes 1 into both unit preferences and then
 * reads them back to set the two spinners. It then attaches the selection listeners and the skip
 * and next click handlers. `createBinding` inflates the layout and checks the required child views
 * in a fixed order. It returns a binding built from the root and four of those views, or throws a
 * `NullPointerException` that names the first view it could not find.
 */
package com.velraro.watch.ui.login

import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import base.BaseActivity
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.SwitchClickListener
import com.velraro.app.hwearpro.R
import databinding.ActivityUnitPreferenceSettingBinding
import views.ViewFinder
import app.login.ui.FirstOptionSelectListener
import app.login.ui.SecondOptionSelectListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils

/**
 * 设置默认的身高及体重单位
 */
class UnitPreferenceSettingActivity : BaseActivity<ActivityUnitPreferenceSettingBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        // Both preferences are overwritten with 1 every time the views are set up, so any earlier
        // stored value is lost before the spinners read it back.
        AppPreferences.setMetricEnglishUnit(1)
        AppPreferences.setTemperatureUnit(1)

        // The getters return the value just stored, so each spinner is set to adapter position 1,
        // which is the second entry of its list.
        binding.spinnerMetricEnglishUnit.setSelection(AppPreferences.getMetricEnglishUnit())
        binding.spinnerTemperatureUnit.setSelection(AppPreferences.getTemperatureUnit())

        // Each spinner gets its own listener type, so a selection in one spinner never runs the
        // other's handler.
        binding.spinnerMetricEnglishUnit.onItemSelectedListener = FirstOptionSelectListener()
        binding.spinnerTemperatureUnit.onItemSelectedListener = SecondOptionSelectListener()

        binding.skip.setOnClickListener(SwitchClickListener(this, 8)) // 跳过

        binding.next.setOnClickListener(SecondaryClickListener(this, 7))
    }

    override fun createBinding(): ActivityUnitPreferenceSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_unit_preference_setting, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.desc1
        if (ViewFinder.b<TextView>(R.id.desc1, view) != null) {
            missingId = R.id.desc2
            if (ViewFinder.b<TextView>(R.id.desc2, view) != null) {
                missingId = R.id.next
                val next = ViewFinder.b<Button>(R.id.next, view)
                if (next != null) {
                    missingId = R.id.rl_metric_english_unit
                    if (ViewFinder.b<RelativeLayout>(R.id.rl_metric_english_unit, view) != null) {
                        missingId = R.id.rl_temperature_unit
                        if (ViewFinder.b<RelativeLayout>(R.id.rl_temperature_unit, view) != null) {
                            missingId = R.id.skip
                            val skip = ViewFinder.b<TextView>(R.id.skip, view)
                            if (skip != null) {
                                missingId = R.id.spinner_metric_english_unit
                                val spinnerMetricEnglishUnit = ViewFinder.b<Spinner>(R.id.spinner_metric_english_unit, view)
                                if (spinnerMetricEnglishUnit != null) {
                                    missingId = R.id.spinner_temperature_unit
                                    val spinnerTemperatureUnit = ViewFinder.b<Spinner>(R.id.spinner_temperature_unit, view)
                                    if (spinnerTemperatureUnit != null) {
                                        missingId = R.id.title
                                        if (ViewFinder.b<TextView>(R.id.title, view) != null) {
                                            // `desc1`, `desc2`, the two RelativeLayouts and
                                            // `title` are only checked for presence and are not
                                            // stored. The cast of the inflated root throws
                                            // `ClassCastException` if the layout root is not a
                                            // RelativeLayout.
                                            return ActivityUnitPreferenceSettingBinding(
                                                view as RelativeLayout,
                                                next,
                                                skip,
                                                spinnerMetricEnglishUnit,
                                                spinnerTemperatureUnit
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` gives the full "package:type/entry" form of the ID, so the exception
        // message says which view is missing rather than a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object
}
