/*
 * Turns the watch connection's events into app state. onServicesDiscovered sets UiFlags.flagOne
 * true and the other three callbacks set it false. Failure, disconnect, and a success with a saved
 * profile each show a notification and post 0, 2 or 1 on the "ble_connect_status" bus. A
 * successful connection also marks an unbound saved profile as bound to the device picked on the
 * bind screen. Service discovery queues listeners, history requests and settings writes on the
 * manager's push handler, sets the remaining history callbacks on the manager, and, if the current
 * user has a complete profile, queues that profile for the watch.
 */
package app.viewmodel

import app.helpers.DebugLog
import app.battery.BatteryRequest
import app.ble.WatchRequestCallback
import app.ble.task.FirmwareListenTask
import app.ble.task.BleTaskRunnable
import app.ble.task.CallbackTask
import app.ble.task.ListenTask
import app.ble.task.ListenUserInfoTask
import app.ble.task.SportListenTask
import app.runnable.CallbackTask2
import gatt.GattInfo
import app.ble.task.SetLanguageTask
import callback.BleConnectionListener
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper
import app.runnable.CommandTask
import app.runnable.ReleaseOrListenRunnable
import app.runnable.ValueTask
import app.writer.UserBeanWriteTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.BindDeviceActivity
import device.command.AutoTestCommand
import device.command.UserBean
import com.google.gson.Gson

/**
 * Every callback works through the MainActivity passed in, reaching its view model, its manager
 * and its resources.
 */
class BleConnectionCallback(private val activity: MainActivity) : BleConnectionListener {
    override fun onConnectionSuccess() {
        UiFlags.flagOne = false
        val preferences = AppPreferences.instance
        val json = preferences.userInfo
        // A missing or empty saved profile gives null, and then nothing below runs: no rebinding,
        // no notification and no status post.
        var user2 = if (json.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, json)
        if (user2 != null) {
            val bindStatus: Int = user2.status
            DebugLog.f("MainActivity--> onConnectionSuccess bindStatus=$bindStatus")
            // Any status other than 1 is overwritten with 1. The profile takes the bind screen's
            // device, with empty strings where that screen has none, and is saved back as JSON
            // before the bind request.
            if (bindStatus != 1) {
                user2.mac_address = BindDeviceActivity.macAddress ?: ""
                user2.device_name = BindDeviceActivity.deviceName ?: ""
                user2.status = 1
                preferences.userInfo = Gson().toJson(user2)

                // The bind request is launched only when both name and MAC are known. With either
                // one missing, the profile is still stored as bound.
                BindDeviceActivity.deviceName?.let { name ->
                    BindDeviceActivity.macAddress?.let { mac ->
                        activity.viewModel.launch({
                            activity.viewModel.BindDeviceContinuation(
                                name,
                                mac
                            )
                        })
                    }
                }
            }
            MainActivity.showNotification(
                activity,
                activity.resources.getString(R.string.notification_desc_connected)
            )
            // Listeners on this key see 1 here, 0 on failure and 2 on disconnect.
            LiveEventBus.get<Int>("ble_connect_status").post(1)
        }
    }

    override fun onConnectionFail() {
        UiFlags.flagOne = false
        DebugLog.f("MainActivity--> onConnectionFail")
        MainActivity.showNotification(
            activity,
            activity.resources.getString(R.string.notification_desc_disconnected)
        )
        LiveEventBus.get<Int>("ble_connect_status").post(0)
    }

    override fun onServicesDiscovered() {
        UiFlags.flagOne = true
        DebugLog.f("MainActivity--> discoveredServices")
        // Captured before any work is queued and handed to CostTimeCallback at the end.
        val startSyncTime = System.currentTimeMillis()
        val manager = activity.mainManager
        // The history savers: each kind the watch uploads is stored for the user, then sent to
        // the server. Sport sessions come once the upload channel is on, so theirs is first.
        manager.pushHandler.post(CallbackTask(manager, SportDataCallback(activity), 2))
        manager.pushHandler.post(SportListenTask(manager, StepDataSyncConsumer(activity), 1))
        manager.pushHandler.post(BleTaskRunnable(manager, 1, SleepDataSyncConsumer(activity)))
        manager.pushHandler.post(CallbackTask2(manager, 4, HrvSyncCallback(activity)))
        manager.pushHandler.post(ListenTask(manager, DeviceNoticeHandler(activity), 1))
        // These five callbacks are assigned at once rather than queued on the push handler.
        manager.stepListCallback = HeartRateSyncConsumer(activity)
        manager.sleepListCallback = BloodOxygenSyncHandler(activity)
        manager.calorieListCallback = BloodPressureSyncHandler(activity)
        manager.sportCallback = PressureSyncCallback(activity)
        manager.dialCallback = BodyTempSyncHandler(activity)
        // Enables notifications on the three characteristics one at a time and sleeps
        // pollIntervalMs after each one, so the writes are spaced apart. The sleep holds up
        // whichever thread runs this block.
        manager.pushHandler.post {
            for (uuid in listOf(GattInfo.HEART_RATE_CHARACTERISTIC, GattInfo.BLOOD_OXYGEN_CHARACTERISTIC, GattInfo.BLOOD_PRESSURE_CHARACTERISTIC)) {
                manager.setNotification(true, GattInfo.NOTIFY_UPLOAD_SERVICE, uuid, GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR)
                Thread.sleep(manager.pollIntervalMs)
            }
        }
        // Asks the watch for each kind of history: sleep 1, steps 2, heart rate 3, SpO2 4, blood
        // pressure 5, temperature 6, HRV 7, stress 8.
        for (kind in 1..8) manager.sendSettings(kind)
        manager.pushHandler.post(ListenUserInfoTask(manager, AutoTestConfigListener(activity), 1))
        // This command and the battery query are sent directly rather than posted, like the
        // history requests above.
        manager.sendAlarm(AutoTestCommand(143, 0, 0))
        val requestBean = BatteryRequest()
        manager.queryBattery(requestBean)
        val deviceInfoListener = DeviceInfoListener(activity)
        manager.pushHandler.post(CommandTask(manager, 6, deviceInfoListener))
        manager.pushHandler.post(
            com.applovin.exoplayer2.f.o_2(
                manager,
                1
            )
        )
        // The watch's own requests (find the phone, remote shutter) arrive on the upload channel.
        manager.pushHandler.post(ReleaseOrListenRunnable(manager, 2, WatchRequestCallback(activity.applicationContext)))
        // The watch's firmware log lines arrive on the main notify channel (its notices go to DeviceNoticeHandler above).
        manager.pushHandler.post(FirmwareListenTask(manager, FirmwareLogConsumer(), 0))
        // The watch language follows the code that WatchUtils derives from this activity.
        val lang: Int = WatchUtils.getLanguageCode(activity)
        manager.pushHandler.post(
            SetLanguageTask(
                manager,
                lang,
                0
            )
        )
        val batteryLevelListener = BatteryLevelListener(activity)
        manager.pushHandler.post(ValueTask(manager, 3, batteryLevelListener))
        // Posted once the tasks above are queued, not once they have run.
        LiveEventBus.get<String>("action_discovered_services")
            .post("discovered_services")
        activity.viewModel.launch(WeatherPushConfigLoader(activity.viewModel))
        manager.sendRealTime(143)

        val user = WatchUtils.getCurrentUser()

        if (user != null) {
            DebugLog.f("user=$user")
            // Every check below runs even after one fails, so each missing field gets its own log
            // line and the profile is sent only if none is missing.
            var userInfoValid = true

            if (user.sex == 0) {
                DebugLog.f("性别未设置，不发送用户信息到固件端")
                userInfoValid = false
            }
            if (user.birthday == null || user.birthday
                    .isEmpty()
            ) {
                DebugLog.f("生日未设置，不发送用户信息到固件端")
                userInfoValid = false
            }
            if (user.height == 0) {
                DebugLog.f("身高设置，不发送用户信息到固件端")
                userInfoValid = false
            }
            if (user.weight == null || user.weight
                    .isEmpty()
            ) {
                DebugLog.f("体重未设置，不发送用户信息到固件端")
                userInfoValid = false
            }

            if (userInfoValid) {
                // A weight or birthday part that is not a number throws NumberFormatException,
                // which is caught. The profile is then not sent, but the timing task below is
                // still queued. Example: sex 2, height 170, weight "65.5" and birthday
                // "1990-05-21" give UserBean(1, 170, 655, 1990, 5, 21).
                try {
                    // birthday is stored as year-month-day
                    val userBean =
                        UserBean(
                            user.sex - 1,
                            user.height,
                            (user.weight.toFloat() * 10).toInt(),
                            user.birthday.split('-').let {
                                // The birthday is split again for each field; this one keeps the
                                // first part, the next the second and the last the third.
                                Triple(it[0].toInt(), it[1].toInt(), it[2].toInt())
                            }.let { (a, b, c) ->
                                a
                            },
                            user.birthday.split('-').let {
                                Triple(it[0].toInt(), it[1].toInt(), it[2].toInt())
                            }.let { (a, b, c) ->
                                b
                            },
                            user.birthday.split('-').let {
                                Triple(it[0].toInt(), it[1].toInt(), it[2].toInt())
                            }.let { (a, b, c) ->
                                c
                            },
                        )

                    DebugLog.f("连接设备成功后，发送用户信息到固件端userBean=$userBean")
                    manager.pushHandler.post(UserBeanWriteTask(manager, 1, userBean))
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            // Queued after everything else in this method, and only when there is a current user.
            val callback = CostTimeCallback(startSyncTime)
            manager.pushHandler.post(CommandTask(manager, 6, callback))
        }
        // Set whether or not a current user exists.
        activity.pendingStartup = true
    }

    override fun onDisconnected() {
        UiFlags.flagOne = false
        DebugLog.f("MainActivity--> disConnection")
        MainActivity.showNotification(
            activity,
            activity.resources.getString(R.string.notification_desc_disconnected)
        )
        LiveEventBus.get<Int>("ble_connect_status").post(2)
    }
}
