/*
 * Drives a settings screen for six periodic auto-measurements on a connected device: heart rate,
 * blood oxygen, blood pressure, body temperature, HRV and pressure. initViews fills a shared list
 * of 48 half-hour interval strings, copies each stored switch and interval from AppPreferences
 * into the views, then attaches a listener object to every switch, interval label and icon. Each
 * picker shows those strings, turns the confirmed choice into whole minutes, stores it, and calls
 * the matching send method. A send method builds an AutoTestCommand only while the BLE link is up
 * and UiFlags.flagOne is set. Every view access casts binding to AutoTestSettingBinding, the type
 * that createBinding returns.
 */
package com.velraro.watch.ui.device.autotest

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import base.BaseActivity
import app.ble.task.BleConnection
import app.ui.clicks.SwitchClickListener
import app.ui.clicks.TertiaryClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.ui.UiFlags
import device.command.AutoTestCommand
import databinding.AutoTestSettingBinding
import app.birthday.SingleItemPickerDialog
import androidx.viewbinding.ViewBinding
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActivityClickListener
import app.ui.listeners.ActivityClickListener2
import app.ui.listeners.ActivityClickListener3
import app.ui.listeners.AutoTestCheckListener
import app.ui.listeners.AutoTestCheckListener2
import app.ui.listeners.AutoTestCheckListener3
import app.ui.listeners.AutoTestCheckedListener
import app.ui.listeners.AutoTestSwitchListener
import app.ui.listeners.ClickHandler
import app.ui.listeners.ControlClickListener
import app.ui.listeners.DateAndSportClickListener
import app.ui.listeners.DispatchClickListener
import app.ui.listeners.MiscClickListener
import app.ui.listeners.MultiActivityClickListener
import app.ui.listeners.SettingsClickListener
import app.ui.listeners.SwitchCheckedListener
import views.ViewFinder as ViewLookup
import app.device2.AppPreferences

/**
 * The binding is typed only as ViewBinding, so each use casts it down to AutoTestSettingBinding.
 * That cast holds because createBinding either returns that type or throws.
 */
class AutoTestSettingActivity :
    BaseActivity<ViewBinding>() {

    /**
     * DEFAULT_INDEX is the picker position used when the stored interval has no matching entry in
     * intervalOptions.
     */
    companion object {
        /** Default picker selection index */
        const val DEFAULT_INDEX = 0

        /** Result code of this screen (Activity.RESULT_OK). */
        const val RESULT_OK_CODE = -1
    }

    /** Auto-test interval options in hours, as strings */
    val intervalOptions = ArrayList<String>()

    /** BLE util (used to send settings) */
    var bleConnection: BleConnection = App.AppHolder.getInstance().bleConnectHelper

    /**
     * Runs in three steps: build the option list, copy stored state into the views, then attach
     * listeners. The switches get isChecked before their change listeners are set, so restoring
     * the saved state does not pass through those listeners.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Build interval options: 0.5, 1.0, 1.5, …, 24.0
        for (halfHourStep in 1..48) {
            // Float.toString gives "0.5", "1.0", "1.5" … "24.0", so whole hours carry a ".0". The
            // pickers later find the stored value by this exact text, so both sides must use the
            // same Float formatting.
            intervalOptions.add((halfHourStep * 0.5f).toString())
        }

        // Restore switch states and intervals
        val views = binding as AutoTestSettingBinding
        // Stored intervals are minutes and are shown as hours by dividing by 60f. For example, 90
        // minutes shows as "1.5" and 60 as "1.0", the same text as the matching picker entry.
        views.switchHeart.isChecked = AppPreferences.heartSwitch
        views.tvHeartInterval.text = (AppPreferences.autoTestHeartInterval / 60f).toString()
        views.switchBloodOxygen.isChecked = AppPreferences.bloodOxygenSwitch
        views.tvBloodOxygenInterval.text = (AppPreferences.autoTestBloodOxygenInterval / 60f).toString()
        views.switchBloodPressure.isChecked = AppPreferences.bloodPressureSwitch
        views.tvBloodPressureInterval.text = (AppPreferences.autoTestBloodPressureInterval / 60f).toString()
        views.switchBodyTemperature.isChecked = AppPreferences.bodyTemperatureSwitch
        views.tvBodyTemperatureInterval.text = (AppPreferences.autoTestBodyTemperatureInterval / 60f).toString()
        views.switchHrv.isChecked = AppPreferences.hrvSwitch
        views.tvHrvInterval.text = (AppPreferences.autoTestHrvInterval / 60f).toString()
        views.switchPressure.isChecked = AppPreferences.pressureSwitch
        views.tvPressureInterval.text = (AppPreferences.autoTestPressureInterval / 60f).toString()

        // Bind click / switch listeners
        (binding as AutoTestSettingBinding).flBack.setOnClickListener(ActionClickListener(this, 0))
        (binding as AutoTestSettingBinding).switchHeart.setOnCheckedChangeListener(AutoTestSwitchListener(this))
        (binding as AutoTestSettingBinding).tvHeartInterval.setOnClickListener(ControlClickListener(this, 0))
        (binding as AutoTestSettingBinding).ivHeart.setOnClickListener(MiscClickListener(this, 0))
        (binding as AutoTestSettingBinding).switchBloodOxygen.setOnCheckedChangeListener(AutoTestCheckListener(this))
        (binding as AutoTestSettingBinding).tvBloodOxygenInterval.setOnClickListener(ActivityClickListener(this, 0))
        (binding as AutoTestSettingBinding).ivBloodOxygen.setOnClickListener(SwitchClickListener(this, 1))
        (binding as AutoTestSettingBinding).switchBloodPressure.setOnCheckedChangeListener(AutoTestCheckedListener(this))
        (binding as AutoTestSettingBinding).tvBloodPressureInterval.setOnClickListener(TertiaryClickListener(this, 1))
        (binding as AutoTestSettingBinding).ivBloodPressure.setOnClickListener(DispatchClickListener(this, 0))
        (binding as AutoTestSettingBinding).switchBodyTemperature.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
        (binding as AutoTestSettingBinding).tvBodyTemperatureInterval.setOnClickListener(ActivityClickListener2(this, 0))
        (binding as AutoTestSettingBinding).ivBodyTemperature.setOnClickListener(SettingsClickListener(this, 0))
        (binding as AutoTestSettingBinding).switchHrv.setOnCheckedChangeListener(AutoTestCheckListener2(this))
        (binding as AutoTestSettingBinding).tvHrvInterval.setOnClickListener(ActivityClickListener3(this, 0))
        (binding as AutoTestSettingBinding).ivHrv.setOnClickListener(DateAndSportClickListener(this, 0))
        (binding as AutoTestSettingBinding).switchPressure.setOnCheckedChangeListener(AutoTestCheckListener3(this))
        (binding as AutoTestSettingBinding).tvPressureInterval.setOnClickListener(ClickHandler(this, 0))
        (binding as AutoTestSettingBinding).ivPressure.setOnClickListener(MultiActivityClickListener(this, 0))
    }

    /** Interval picker for Blood Oxygen auto-test (stored in minutes) */
    fun showBloodOxygenIntervalPicker() {
        // Anonymous dialog subclass whose items and title are getters, so they read
        // intervalOptions and the string resource whenever the dialog asks for them.
        object : SingleItemPickerDialog<String>(this) {
            override val items: ArrayList<String> get() =
                intervalOptions

            override val title: String get() =
                this@AutoTestSettingActivity.resources.getString(R.string.set_auto_test_interval)

            /**
             * index is a position in intervalOptions. Choosing "1.5" gives 1.5f * 60 = 90 minutes,
             * and "0.5" gives 30, so every value written here is a multiple of 30 from 30 to 1440.
             */
            override fun onItemConfirmed(index: Int) {
                (binding as AutoTestSettingBinding).tvBloodOxygenInterval.text = intervalOptions[index]
                AppPreferences.bloodOxygenInterval =
                    (intervalOptions[index].toFloat() * 60).toInt()
                // The send method reads its switch and interval from AppPreferences, not from this
                // dialog, so it is called after the preference write.
                sendBloodOxygenSettings()
            }
        }.apply {
            show()
            // Preselects the stored interval by matching its text. A value that is not a multiple
            // of 30 minutes, such as 45 ("0.75"), or a value of 0 ("0.0") finds no entry; indexOf
            // then returns -1 and the picker falls back to DEFAULT_INDEX, the "0.5" entry.
            val pos = intervalOptions.indexOf((AppPreferences.autoTestBloodOxygenInterval / 60f).toString())
            selectIndex(if (pos == -1) DEFAULT_INDEX else pos)
        }
    }

    /** Interval picker for Blood Pressure auto-test (stored in minutes) */
    fun showBloodPressureIntervalPicker() {
        // Same flow as the blood-oxygen picker: it writes bloodPressureInterval in minutes and
        // then calls sendBloodPressureSettings.
        object : SingleItemPickerDialog<String>(this) {
            override val items: ArrayList<String> get() =
                intervalOptions

            override val title: String get() =
                this@AutoTestSettingActivity.resources.getString(R.string.set_auto_test_interval)

            override fun onItemConfirmed(index: Int) {
                (binding as AutoTestSettingBinding).tvBloodPressureInterval.text = intervalOptions[index]
                AppPreferences.bloodPressureInterval =
                    (intervalOptions[index].toFloat() * 60).toInt()
                sendBloodPressureSettings()
            }
        }.apply {
            show()
            // Stored minutes that have no matching half-hour entry leave the picker on "0.5".
            val pos = intervalOptions.indexOf((AppPreferences.autoTestBloodPressureInterval / 60f).toString())
            selectIndex(if (pos == -1) DEFAULT_INDEX else pos)
        }
    }

    /** Interval picker for Body-Temperature auto-test (stored in minutes) */
    fun showBodyTemperatureIntervalPicker() {
        // Same flow for body temperature: it writes bodyTemperatureInterval and then calls
        // sendBodyTemperatureSettings.
        object : SingleItemPickerDialog<String>(this) {
            override val items: ArrayList<String> get() =
                intervalOptions

            override val title: String get() =
                this@AutoTestSettingActivity.resources.getString(R.string.set_auto_test_interval)

            override fun onItemConfirmed(index: Int) {
                (binding as AutoTestSettingBinding).tvBodyTemperatureInterval.text = intervalOptions[index]
                AppPreferences.bodyTemperatureInterval =
                    (intervalOptions[index].toFloat() * 60).toInt()
                sendBodyTemperatureSettings()
            }
        }.apply {
            show()
            // For example, 120 stored minutes becomes "2.0", which matches index 3 of
            // intervalOptions.
            val pos = intervalOptions.indexOf((AppPreferences.autoTestBodyTemperatureInterval / 60f).toString())
            selectIndex(if (pos == -1) DEFAULT_INDEX else pos)
        }
    }

    /** Interval picker for Heart-Rate auto-test (stored in minutes) */
    fun showHeartIntervalPicker() {
        // Same flow for heart rate: it writes heartInterval and then calls sendHeartSettings.
        object : SingleItemPickerDialog<String>(this) {
            override val items: ArrayList<String> get() =
                intervalOptions

            override val title: String get() =
                this@AutoTestSettingActivity.resources.getString(R.string.set_auto_test_interval)

            override fun onItemConfirmed(index: Int) {
                (binding as AutoTestSettingBinding).tvHeartInterval.text = intervalOptions[index]
                AppPreferences.heartInterval =
                    (intervalOptions[index].toFloat() * 60).toInt()
                sendHeartSettings()
            }
        }.apply {
            show()
            // For example, 1440 stored minutes becomes "24.0", the last entry, at index 47.
            val pos = intervalOptions.indexOf((AppPreferences.autoTestHeartInterval / 60f).toString())
            selectIndex(if (pos == -1) DEFAULT_INDEX else pos)
        }
    }

    /** Interval picker for HRV auto-test (stored in minutes) */
    fun showHrvIntervalPicker() {
        // Same flow for HRV: it writes hrvInterval and then calls sendHrvSettings.
        object : SingleItemPickerDialog<String>(this) {
            override val items: ArrayList<String> get() =
                intervalOptions

            override val title: String get() =
                this@AutoTestSettingActivity.resources.getString(R.string.set_auto_test_interval)

            override fun onItemConfirmed(index: Int) {
                (binding as AutoTestSettingBinding).tvHrvInterval.text = intervalOptions[index]
                AppPreferences.hrvInterval =
                    (intervalOptions[index].toFloat() * 60).toInt()
                sendHrvSettings()
            }
        }.apply {
            show()
            val pos = intervalOptions.indexOf((AppPreferences.autoTestHrvInterval / 60f).toString())
            selectIndex(if (pos == -1) DEFAULT_INDEX else pos)
        }
    }

    /** Interval picker for Pressure auto-test (stored in minutes) */
    fun showPressureIntervalPicker() {
        // Same flow for pressure: it writes pressureInterval and then calls sendPressureSettings.
        object : SingleItemPickerDialog<String>(this) {
            override val items: ArrayList<String> get() =
                intervalOptions

            override val title: String get() =
                this@AutoTestSettingActivity.resources.getString(R.string.set_auto_test_interval)

            override fun onItemConfirmed(index: Int) {
                (binding as AutoTestSettingBinding).tvPressureInterval.text = intervalOptions[index]
                AppPreferences.pressureInterval =
                    (intervalOptions[index].toFloat() * 60).toInt()
                sendPressureSettings()
            }
        }.apply {
            show()
            // Any stored value that is not found by indexOf selects index 0.
            val pos = intervalOptions.indexOf((AppPreferences.autoTestPressureInterval / 60f).toString())
            selectIndex(if (pos == -1) DEFAULT_INDEX else pos)
        }
    }

    /** Push Blood-Oxygen auto-test command to device */
    fun sendBloodOxygenSettings() {
        // When the link is down or UiFlags.flagOne is false, nothing is sent and nothing is kept
        // for later, so the setting exists only in AppPreferences until a later send.
        if (bleConnection.isConnected && UiFlags.flagOne) {
            // The arguments are the measurement type code, the switch as 1 or 0, and the interval
            // in minutes. Blood oxygen uses type 1, and the other send methods use heart 0, blood
            // pressure 2, body temperature 3, HRV 4 and pressure 5.
            val autoTestCommand = AutoTestCommand(
                1,
                if (AppPreferences.bloodOxygenSwitch) 1 else 0,
                AppPreferences.autoTestBloodOxygenInterval
            )
            // The command goes out on the connection taken from the App holder when the activity
            // was constructed.
            bleConnection.sendAlarm(autoTestCommand)
        }
    }

    /** Push Blood-Pressure auto-test command to device */
    fun sendBloodPressureSettings() {
        if (bleConnection.isConnected && UiFlags.flagOne) {
            // Type code 2. A switch that is off still sends the stored interval, with 0 as the
            // second argument.
            val autoTestCommand = AutoTestCommand(
                2,
                if (AppPreferences.bloodPressureSwitch) 1 else 0,
                AppPreferences.autoTestBloodPressureInterval
            )
            bleConnection.sendAlarm(autoTestCommand)
        }
    }

    /** Push Body-Temperature auto-test command to device */
    fun sendBodyTemperatureSettings() {
        if (bleConnection.isConnected && UiFlags.flagOne) {
            // Type code 3, with the switch and interval read from AppPreferences at the moment of
            // sending.
            val autoTestCommand = AutoTestCommand(
                3,
                if (AppPreferences.bodyTemperatureSwitch) 1 else 0,
                AppPreferences.autoTestBodyTemperatureInterval
            )
            bleConnection.sendAlarm(autoTestCommand)
        }
    }

    /** Push Heart-Rate auto-test command to device */
    fun sendHeartSettings() {
        if (bleConnection.isConnected && UiFlags.flagOne) {
            // Type code 0. This is the only send method whose type code is zero.
            val autoTestCommand = AutoTestCommand(
                0,
                if (AppPreferences.heartSwitch) 1 else 0,
                AppPreferences.autoTestHeartInterval
            )
            bleConnection.sendAlarm(autoTestCommand)
        }
    }

    /** Push HRV auto-test command to device */
    fun sendHrvSettings() {
        if (bleConnection.isConnected && UiFlags.flagOne) {
            // Type code 4, built from hrvSwitch and autoTestHrvInterval.
            val autoTestCommand = AutoTestCommand(
                4,
                if (AppPreferences.hrvSwitch) 1 else 0,
                AppPreferences.autoTestHrvInterval
            )
            bleConnection.sendAlarm(autoTestCommand)
        }
    }

    /** Push Pressure auto-test command to device */
    fun sendPressureSettings() {
        if (bleConnection.isConnected && UiFlags.flagOne) {
            // Type code 5, built from pressureSwitch and autoTestPressureInterval.
            val autoTestCommand = AutoTestCommand(
                5,
                if (AppPreferences.pressureSwitch) 1 else 0,
                AppPreferences.autoTestPressureInterval
            )
            bleConnection.sendAlarm(autoTestCommand)
        }
    }

    /**
     * Builds the binding by hand. It inflates the layout without a parent and looks up every
     * required view in a fixed order. The first missing view ends the lookup block early, and the
     * code after the block throws with that view's id.
     */
    override fun createBinding(): ViewBinding {
        // With a null parent and attachToRoot false, the inflated root is returned unattached and
        // its own layout_ attributes are not applied against any parent here.
        val view = layoutInflater.inflate(R.layout.activity_auto_test_setting, null, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = R.id.fl_back
        // return@lookup leaves only this run block, not createBinding. The successful path exits
        // through the plain return at the end of the block, so reaching the code after it always
        // means some lookup returned null. A view of the wrong type makes its as cast throw
        // ClassCastException before that point.
        run lookup@{
            val flBack = ViewLookup.findView(missingId, view) as FrameLayout? ?: return@lookup
            // missingId is updated before each lookup, so when a lookup fails it already holds
            // that view's id for the error message.
            missingId = R.id.iv_blood_oxygen
            val ivBloodOxygen = ViewLookup.findView(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_blood_pressure
            val ivBloodPressure = ViewLookup.findView(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_body_temperature
            val ivBodyTemperature = ViewLookup.findView(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_heart
            val ivHeart = ViewLookup.findView(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_hrv
            val ivHrv = ViewLookup.findView(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_pressure
            val ivPressure = ViewLookup.findView(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.switch_blood_oxygen
            val switchBloodOxygen = ViewLookup.findView(missingId, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.switch_blood_pressure
            val switchBloodPressure = ViewLookup.findView(missingId, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.switch_body_temperature
            val switchBodyTemperature = ViewLookup.findView(missingId, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.switch_heart
            val switchHeart = ViewLookup.findView(missingId, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.switch_hrv
            val switchHrv = ViewLookup.findView(missingId, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.switch_pressure
            val switchPressure = ViewLookup.findView(missingId, view) as SwitchCompat? ?: return@lookup
            missingId = R.id.title_view
            // The title and label views are only checked for presence and are not passed into the
            // binding.
            if (ViewLookup.findView(missingId, view) as RelativeLayout? == null) return@lookup
            missingId = R.id.tv_auto_blood_oxygen_test
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            missingId = R.id.tv_auto_blood_pressure_test
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            missingId = R.id.tv_auto_body_temperature_test
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            missingId = R.id.tv_auto_heart_test
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            missingId = R.id.tv_auto_hrv_test
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            missingId = R.id.tv_auto_pressure_test
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            missingId = R.id.tv_blood_oxygen_interval
            val tvBloodOxygenInterval = ViewLookup.findView(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_blood_pressure_interval
            val tvBloodPressureInterval = ViewLookup.findView(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_body_temperature_interval
            val tvBodyTemperatureInterval = ViewLookup.findView(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_heart_interval
            val tvHeartInterval = ViewLookup.findView(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_hrv_interval
            val tvHrvInterval = ViewLookup.findView(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_pressure_interval
            val tvPressureInterval = ViewLookup.findView(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_title
            if (ViewLookup.findView(missingId, view) as TextView? == null) return@lookup
            // The constructor arguments must follow the order of AutoTestSettingBinding's
            // parameters. The root is cast to LinearLayout, so the top view of the layout must be
            // one.
            return AutoTestSettingBinding(
                view as LinearLayout, flBack,
                ivBloodOxygen, ivBloodPressure, ivBodyTemperature, ivHeart, ivHrv,
                ivPressure, switchBloodOxygen, switchBloodPressure, switchBodyTemperature,
                switchHeart, switchHrv, switchPressure, tvBloodOxygenInterval, tvBloodPressureInterval,
                tvBodyTemperatureInterval, tvHeartInterval, tvHrvInterval, tvPressureInterval
            )
        }
        // getResourceName turns the failing id into its full package:type/name form for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
