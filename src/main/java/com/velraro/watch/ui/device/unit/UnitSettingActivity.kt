/*
 * Shows and changes the distance and temperature unit preferences kept in AppPreferences.
 * initViews fills two label lists from string resources, shows the stored units, and wires each
 * row to a one-column picker. A pick stores the picker index as the unit value, sets changedFlag,
 * and refreshes the matching TextView. createBinding builds the view binding by hand and throws if
 * a required child view is absent.
 */
package com.velraro.watch.ui.device.unit

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import base.BaseActivity
import views.ViewFinder

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.velraro.app.hwearpro.R

import databinding.UnitSettingBinding
import app.device2.AppPreferences

class UnitSettingActivity : BaseActivity<UnitSettingBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * The order matters: index 0 is metric and index 1 is English, matching the values that
     * refreshDistanceUnit reads.
     */
    val unitLabels = ArrayList<String>()
    /**
     * Indexes 0 and 1 line up with the 0 and 1 values that refreshTemperatureUnit maps to these
     * labels.
     */
    val temperatureLabels = ArrayList<String>()

    override fun initViews(savedInstanceState: Bundle?) {
        // Cleared first so that a repeated initViews call does not append duplicate labels.
        unitLabels.clear()
        unitLabels.add(resources.getString(R.string.str_unit_metric))
        unitLabels.add(resources.getString(R.string.str_unit_english))

        temperatureLabels.clear()
        temperatureLabels.add(resources.getString(R.string.str_temperature_unit_sheshidu))
        temperatureLabels.add(resources.getString(R.string.str_temperature_unit_huashidu))

        refreshDistanceUnit()
        refreshTemperatureUnit()
        binding.flBack.setOnClickListener {
            finish()
        }
        binding.rlMetricEnglishUnit.setOnClickListener {
            distanceUnitDialog()
        }
        binding.rlTemperatureUnit.setOnClickListener {
            temperatureUnitDialog()
        }
    }

    /**
     * Maps a stored value of 0 or 1 to its label; any other value leaves the TextView's text
     * unchanged.
     */
    fun refreshDistanceUnit() {
        when (AppPreferences.metricEnglishUnit) {
            0 -> {
                binding.tvMetricEnglishUnit.text = resources.getString(R.string.str_unit_metric)
            }
            1 -> {
                binding.tvMetricEnglishUnit.text = resources.getString(R.string.str_unit_english)
            }
        }
    }

    fun refreshTemperatureUnit() {
        when (AppPreferences.temperatureUnit) {
            0 -> {
                binding.tvTemperatureUnit.text =
                    resources.getString(R.string.str_temperature_unit_sheshidu)
            }
            1 -> {
                binding.tvTemperatureUnit.text =
                    resources.getString(R.string.str_temperature_unit_huashidu)
            }
        }
    }

    /**
     * The picker opens at index 0 whatever unit is stored. Choosing the second entry stores 1 in
     * temperatureUnit, because the index is used as the preference value.
     */
    fun temperatureUnitDialog() {
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                AppPreferences.run {
                    temperatureUnit = options1
                    // Set on every pick, even when the same unit is chosen again.
                    changedFlag = true
                }
                refreshTemperatureUnit()
            }).setLayoutRes(
            R.layout.picker_view_custom
        ) {
        }.setLineSpacingMultiplier(3.5f)
            .setItemVisibleCount(defaultIndex + 1).setSelectOptions(defaultIndex)
            .build<String>()

        pvOptions.setPicker(temperatureLabels)
        pvOptions.show()
        pvOptions.dialogContainerLayout.setBackgroundResource(R.drawable.picker_bg)
    }

    /**
     * Same flow for the distance unit: picking index 1 stores 1 in metricEnglishUnit and shows the
     * English label.
     */
    fun distanceUnitDialog() {
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                AppPreferences.run {
                    metricEnglishUnit = options1
                    changedFlag = true
                }
                refreshDistanceUnit()
            }).setLayoutRes(
            R.layout.picker_view_custom
        ) {
        }.setLineSpacingMultiplier(3.5f)
            .setItemVisibleCount(defaultIndex + 1).setSelectOptions(defaultIndex)
            .build<String>()

        pvOptions.setPicker(unitLabels)
        pvOptions.show()
        pvOptions.dialogContainerLayout.setBackgroundResource(R.drawable.picker_bg)
    }

    /**
     * Uses the same ordered lookup as the sedentary screen. missingId names the view being looked
     * up, success returns from inside run, and only a failed lookup reaches the throw.
     */
    override fun createBinding(): UnitSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_unit_setting, null, false)
        var missingId = R.id.fl_back
        // Required children are looked up in order; the first absent one is reported below.
        run lookup@{
            val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout? ?: return@lookup
            missingId = R.id.iv_metric_english_unit_arrow
            if (ViewFinder.findChildView(R.id.iv_metric_english_unit_arrow, view) as ImageView? == null) return@lookup
            missingId = R.id.iv_temperature_unit_arrow
            if (ViewFinder.findChildView(R.id.iv_temperature_unit_arrow, view) as ImageView? == null) return@lookup
            missingId = R.id.rl_metric_english_unit
            val rlMetricEnglishUnit =
                ViewFinder.findChildView(R.id.rl_metric_english_unit, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_temperature_unit
            val rlTemperatureUnit =
                ViewFinder.findChildView(R.id.rl_temperature_unit, view) as RelativeLayout? ?: return@lookup
            missingId = R.id.title_view
            if (ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout? == null) return@lookup
            missingId = R.id.tv_metric_english_unit
            val tvMetricEnglishUnit =
                ViewFinder.findChildView(R.id.tv_metric_english_unit, view) as TextView? ?: return@lookup
            missingId = R.id.tv_temperature_unit
            val tvTemperatureUnit =
                ViewFinder.findChildView(R.id.tv_temperature_unit, view) as TextView? ?: return@lookup
            missingId = R.id.tv_title
            if (ViewFinder.findChildView(R.id.tv_title, view) as TextView? == null) return@lookup
            // The arrow icons, title_view and tv_title must exist but are not passed on. The root
            // must be a LinearLayout, or the cast throws.
            return UnitSettingBinding(
                view as LinearLayout, flBack, rlMetricEnglishUnit, rlTemperatureUnit,
                tvMetricEnglishUnit, tvTemperatureUnit
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
