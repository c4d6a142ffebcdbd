/*
 * Handles notices the device pushes over BLE by branching on each FeatureConfig's opCode; unlisted
 * opcodes are ignored. Each branch logs the new state, updates the local state it owns, then posts
 * data.enable on a LiveEventBus channel so observers refresh. That state is the view model's
 * do-not-disturb or alarm configs saved through LitePal, the audio pairing preferences, or a UI
 * flag. The do-not-disturb and alarm branches change whatever objects the view model currently
 * holds, so those must already be loaded.
 */
package app.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.model.db.config.NotDisturbConfig
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.UiFlags
import org.litepal.extension.saveAll
import callback.BleCallback
import app.device2.AppPreferences
import device.command.FeatureConfig
import app.util.Strings
import java.util.Locale
import app.helpers.DebugLog

class DeviceNoticeHandler(val activity: MainActivity) : BleCallback<FeatureConfig> {
    override fun onResult(data: FeatureConfig) {
        when (data.opCode) {
            6 -> {
                DebugLog.logValue("收到设备端发来的通知，抬手亮屏开关状态=", data.enable)
                // Opcode 6 only forwards the raise-to-wake state; nothing is stored locally.
                LiveEventBus.get<Int>("ACTION_HAND_SCREEN_DATA_UPDATE")
                    .post(data.enable)
            }
            7 -> {
                DebugLog.logValue("收到设备端发来的通知，免打扰开关状态=", data.enable)
                val notDisturbConfig: NotDisturbConfig = activity.viewModel.notDisturbConfig
                // Only enable == 1 turns the config on; any other value turns it off. save()
                // persists the change before observers are told.
                notDisturbConfig.setChecked(data.enable == 1)
                notDisturbConfig.save()
                LiveEventBus.get<Int>("ACTION_NOT_DISTURB_DATA_UPDATE")
                    .post(data.enable)
            }
            8 -> {
                // clock is read as a string with one character per alarm, where '1' means on. For
                // example "10100" turns alarms 1 and 3 on and 2, 4 and 5 off.
                Strings.logMessage("收到设备端发来的通知，5个闹钟开关为", data.clock)
                val clockList: List<BravaZoConfig> = activity.viewModel.bravaZoConfigs
                for (config in clockList) {
                    // clockId 1–5 maps to character index 0–4, and configs with any other id keep
                    // their state. A clock string shorter than the highest matching id throws.
                    when (config.clockId) {
                        1 -> config.isChecked = data.clock.get(0) == '1'
                        2 -> config.isChecked = data.clock.get(1) == '1'
                        3 -> config.isChecked = data.clock.get(2) == '1'
                        4 -> config.isChecked = data.clock.get(3) == '1'
                        5 -> config.isChecked = data.clock.get(4) == '1'
                    }
                }
                // Every config in the list is saved, including unchanged ones.
                clockList.saveAll()
                LiveEventBus.get<Int>("ACTION_CLOCK_REMINDER_DATA_UPDATE")
                    .post(data.enable)
            }
            9 -> {
                //音频蓝牙配对状态
                val audioMac: String =
                    data.audioMac.substring(0, 2) + data.audioMac.substring(2, 4) + data.audioMac.substring(
                        4,
                        6
                    ) + data.audioMac.substring(6, 8) + data.audioMac.substring(8, 10) + data.audioMac.substring(
                        10,
                        12
                    )
                // audioMac needs at least 12 characters, and the step above just rebuilds its
                // first 12. Here the two-character pairs are joined in reverse order with colons
                // and uppercased, so "112233445566" becomes "66:55:44:33:22:11".
                val audioMacStr =
                    (audioMac.substring(10, 12) + ":" + audioMac.substring(8, 10) + ":" + audioMac.substring(
                        6,
                        8
                    ) + ":" + audioMac.substring(4, 6) + ":" + audioMac.substring(2, 4) + ":" + audioMac.substring(
                        0,
                        2
                    )).uppercase(Locale.getDefault())
                val phoneMac: String = data.phoneMac
                app.helpers.DebugLog.f("收到设备端发来的通知，音频蓝牙配对状态=" + data.enable + ",audioMac=" + audioMacStr + ",phoneMac=" + phoneMac)
                // The pairing state is stored before the dialog logic runs.
                AppPreferences.isPairedPref = data.enable
                // When paired, the first-show flag is cleared and an open dialog is dismissed.
                // When not paired, the dialog is shown only while that flag is still set.
                if (data.enable == 1) { // 已配对
                    AppPreferences.setFirstShowAudioBtDialog(false)
                    app.helpers.DebugLog.f("已配对，无需弹出弹窗，audioBtDialog.isShowing=" + activity.audioBtDialog?.isShowing)
                    if (activity.audioBtDialog?.isShowing == true) {
                        activity.audioBtDialog?.dismiss()
                        AppPreferences.setFirstShowAudioBtDialog(false)
                    }
                } else if (AppPreferences.isFirstShowAudioBtDialogPref) {
                    activity.audioBtDialog?.show()
                }
                LiveEventBus.get<Int>("ACTION_AUDIO_BT_PAIRED_UPDATE")
                    .post(data.enable)
            }
            0x81 -> {
                DebugLog.logValue("收到设备端发来的通知，Log日志开关状态=", data.enable)
                // Opcode 0x81 (129) sets the firmware log flag, which is true only when enable is
                // 1.
                UiFlags.flagThree = data.enable == 1
                LiveEventBus.get<Int>("ACTION_FIRMWARE_LOG_ENABLE_DATA_UPDATE")
                    .post(data.enable)
            }
        }
    }
}
