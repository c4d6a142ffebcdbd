package app.viewmodel

import app.helpers.DebugLog
import app.device2.AppPreferences
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import device.command.AutoTestCommand

/**
 * Receives the watch's periodic-measure settings (0x0F notice, one entry per measurement) and keeps
 * them as the auto-test switches and intervals the settings screen shows: type 0 heart rate,
 * 1 blood oxygen, 2 blood pressure, 3 body temperature, 4 HRV, 5 pressure.
 */
class AutoTestConfigListener(private val activity: MainActivity) : BleCallback<List<AutoTestCommand>> {
    override fun onResult(result: List<AutoTestCommand>) {
        DebugLog.f("autoTestConfig-->$result")
        for (command in result) {
            val enabled = command.enable == 1
            val interval = command.interval
            when (command.type) {
                0 -> {
                    AppPreferences.heartSwitch = enabled
                    AppPreferences.autoTestHeartInterval = interval
                }
                1 -> {
                    AppPreferences.bloodOxygenSwitch = enabled
                    AppPreferences.autoTestBloodOxygenInterval = interval
                }
                2 -> {
                    AppPreferences.bloodPressureSwitch = enabled
                    AppPreferences.autoTestBloodPressureInterval = interval
                }
                3 -> {
                    AppPreferences.bodyTemperatureSwitch = enabled
                    AppPreferences.autoTestBodyTemperatureInterval = interval
                }
                4 -> {
                    AppPreferences.hrvSwitch = enabled
                    AppPreferences.autoTestHrvInterval = interval
                }
                5 -> {
                    AppPreferences.pressureSwitch = enabled
                    AppPreferences.autoTestPressureInterval = interval
                }
            }
        }
    }
}
