/*
 * Runs the device tab: it shows the bound watch or ring, its connection state and battery, and
 * only the feature rows that the stored device configuration enables. The bound/unbound layout
 * comes from the user JSON in AppPreferences. The feature rows come from the DeviceConfigResp JSON
 * in deviceProtocolVersionPref and are rebuilt by updateFeatureVisibility whenever the config,
 * audio pairing or unbind events arrive. LiveEventBus observers registered in afterViewCreated
 * feed the status, battery, bind result, firmware badge and raise-to-wake state. The view model's
 * LiveData, observed in initViews, delivers firmware, raise-to-wake and dial results. Binding
 * starts at checkBluetoothAndLocation, which leads either to a QR scan (request 111 into
 * onActivityResult, then connectDevice) or to the bind screen behind runtime permissions.
 * Unbinding in onConfirm clears the stored device state, then posts a config update that this same
 * fragment observes to hide every feature.
 */
package app.ui.clicks

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.hms.ml.scan.HmsScan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.databinding.FragmentDeviceBinding
import com.velraro.watch.model.DeviceQrModel
import com.velraro.watch.model.db.config.HandupScreenConfig
import com.velraro.watch.model.db.config.NfcCardData
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.BindDeviceActivity
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity
import com.velraro.watch.ui.device.clock.BravaZoActivity
import com.velraro.watch.ui.device.contacts.ContactSettingActivity
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity
import com.velraro.watch.ui.device.caltaro.CaltaRoActivity
import com.velraro.watch.ui.device.nfc.CardBagActivity
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity
import com.velraro.watch.ui.device.notify.AppListActivity
import com.velraro.watch.ui.device.nucleic.NucleicAcidCodeActivity
import com.velraro.watch.ui.device.prayer.PrayerActivity
import com.velraro.watch.ui.device.qrcard.QRCardActivity
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity
import com.velraro.watch.ui.device.unit.UnitSettingActivity
import com.velraro.watch.ui.device.weather.WeatherSettingActivity
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.ble.task.CommandTask
import app.ble.task.BleConnection as DeviceBleController
import app.ble.task.SportSyncTask
import app.device2.AppPreferences
import app.device2.NotificationHelper
import app.util.Strings
import base.BaseVmFragment
import converter.JsonConverter
import dialog.ConnectDeviceDialogFragment
import dialog.UnbindDialogFragment
import dialog.UnbindDialogFragment.UnbindDialogListener
import androidx.lifecycle.Observer
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.helper.PermissionHelper
import app.ui.clicks.DialHotAdapter as DeviceAdapter
import json.JsonUtils as JsonUtil
import viewmodel.ViewModelProviderHelper
import org.litepal.LitePal
import app.helpers.DebugLog

/**
 * Acts as the unbind dialog's listener through onConfirm and onCancel, as the click target for
 * most feature rows through onClick, and as the EasyPermissions callback for permission requests
 * 100 and 101.
 */
class DeviceFragment : BaseVmFragment<DeviceViewModel>(R.layout.fragment_device),
    UnbindDialogListener,
    View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * The view binding is tied to the fragment's view, so it is only usable between view creation
     * and view destruction; every observer below touches it, which is why they are bound to
     * lifecycle owners.
     */
    val binding by viewBinding(FragmentDeviceBinding::bind)
    /**
     * A scratch list shared by toSelectScan and jumpToBindDeviceActivity. Each of them clears it
     * before filling it, so only the permissions of the latest request are ever in it.
     */
    val permissionList: ArrayList<String> = ArrayList()
    /**
     * The grid adapter for the hot dial list. It is null until initViews creates it.
     */
    var deviceAdapter: DeviceAdapter? = null
    /**
     * Read by updateFeatureVisibility to keep the audio pairing prompt hidden. onConfirm resets it
     * to false.
     */
    var isUnbinding: Boolean = false
    /**
     * Remembers whether the last find-watch command sent was the start (1) or the stop (2)
     * variant. It only flips while the device is connected and ready, and it starts as false for
     * each new fragment instance.
     */
    var findWatchToggle: Boolean = false
    /**
     * Fetched from the application object when the fragment is constructed. Every connection
     * check, command post and connect call in this fragment goes through this one reference.
     */
    var deviceBleController: DeviceBleController = App.getApp().getBleConnectHelper()

    /**
     * Lateinit, so the connect-status observer checks isInitialized before dismissing it.
     * onConfirm and onCancel use it directly because they are only reached as this dialog's own
     * callbacks.
     */
    lateinit var unbindDeviceDialog: UnbindDialogFragment
    /**
     * Nullable raise-to-wake settings row. The event observer updates and saves it only when it is
     * present, and updateFeatureVisibility copies its checked state onto the switch.
     */
    var handupScreenConfig: HandupScreenConfig? = null
    /**
     * Assigned in initViews. checkBluetoothAndLocation reads it, so that check must not run before
     * the views are initialised.
     */
    lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * Recreated on every connectDevice call. The non-sticky bind-result observer dismisses it once
     * a 0 or 1 status arrives while it is still added.
     */
    lateinit var connectDeviceDialog: ConnectDeviceDialogFragment


    /**
     * The annotation makes EasyPermissions call this method again once every permission requested
     * under code 101 has been granted, so the scan opens without a second tap.
     */
    @AfterPermissionGranted(101)
    private fun toSelectScan() {
        // Only the camera permission decides whether the scanner can open right away.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.CAMERA,
            )
        ) {
            val intent = Intent(requireContext(), ScanQrcodeActivity::class.java)
            // Request code 111 is the one onActivityResult checks before it reads the scan result.
            startActivityForResult(intent, 111)
        } else {

            // The list is shared with jumpToBindDeviceActivity, so it is cleared first so that
            // location or Bluetooth permissions left over from there are not requested here.
            permissionList.clear()

            permissionList.add(Manifest.permission.CAMERA)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // The request uses code 101, matching the annotation above, so that a full grant
            // re-enters this method.
            val ss = PermissionRequest.Builder(
                this,
                101,
                *permissionList.toTypedArray()
            )
            ss.setRationale(R.string.str_location_EasyPermissions)
            ss.setPositiveButtonText(R.string.ok)
            ss.setNegativeButtonText(R.string.cancel)
            val dd = ss.build()
            EasyPermissions.requestPermissions(dd)
        }
    }

    /**
     * Redraws the header from the stored user JSON alone, without asking the device. A status of 1
     * shows the bound layout with the "connecting" text, and any other status shows the unbound
     * layout with the menu button.
     */
    fun refreshBoundDevice() {
        val userInfo = AppPreferences.getUserInfo2()
        val user: User? =
            if (userInfo.isNullOrEmpty()) null else JsonUtil.fromJson(User::class.java, userInfo)
        // With no stored user, or JSON that parses to null, the header is left exactly as it was.
        if (user == null) return

        val bindStatus = user.status
        if (bindStatus == 1) {
            binding.noBindRl.visibility = View.GONE
            binding.ivMenu.visibility = View.GONE
            binding.bindRl.visibility = View.VISIBLE
            binding.connectStatus.text = getString(R.string.connecting)
        } else {
            binding.noBindRl.visibility = View.VISIBLE
            binding.ivMenu.visibility = View.VISIBLE
            binding.bindRl.visibility = View.GONE
        }

        // The name and MAC are written in both the bound and the unbound case, so the unbound
        // layout's hidden fields still hold the last device's values.
        binding.deviceName.text = user.device_name
        binding.tvMac.text = user.mac_address

        // The battery is reset to a placeholder and the lowest icon. Real values only come from
        // the battery event, whose sticky delivery can overwrite this immediately.
        binding.tvBattery.text = "--%"
        binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_1)

    }


    /**
     * Registers every event-bus listener with the fragment as lifecycle owner. Only the connection
     * status and battery use sticky delivery, so a newly created screen at once shows the last
     * value posted before it existed. The other listeners react only to events posted after
     * registration.
     */
    override fun afterViewCreated() {
        app.helpers.DebugLog.f("DeviceFragment-->observeLiveBus")

        // Reconciles the header with two inputs: the posted connection status and the stored bind
        // status. Status 2 shows "connecting" (or the unbound layout if the user is no longer
        // bound). Status 1 shows "connected" only for a bound user. Any other value changes
        // nothing.
        val connectStatusObserver = Observer<Int> {
            val connectStatus: Int = it

            val userInfo = AppPreferences.getUserInfo2()
            val user: User? =
                if (userInfo.isNullOrEmpty()) null else JsonUtil.fromJson(User::class.java, userInfo)
            // The user JSON is parsed again on every event, so an unbind saved by onConfirm is
            // seen by the very next status event.
            if (user != null) {

                val bindStatus = user.status
                app.helpers.DebugLog.f("DeviceFragment-->observeLiveBus bindStatus=$bindStatus, it=$it")

                if (connectStatus == 2) {

                    if (bindStatus == 1) {
                        binding.noBindRl.visibility = View.GONE
                        binding.ivMenu.visibility = View.GONE
                        binding.bindRl.visibility = View.VISIBLE
                        binding.connectStatus.text = getString(R.string.connecting)

                        binding.deviceName.text = user.device_name
                        binding.tvMac.text = user.mac_address

                        binding.tvBattery.text = "--%"
                        binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_1)
                    } else {
                        // An event that finds the user unbound closes any unbind dialog still
                        // open, because the unbind has already taken effect.
                        if (::unbindDeviceDialog.isInitialized) unbindDeviceDialog.dismiss()

                        binding.noBindRl.visibility = View.VISIBLE
                        binding.ivMenu.visibility = View.VISIBLE
                        binding.bindRl.visibility = View.GONE
                    }
                } else if (connectStatus == 1) {
                    if (bindStatus == 1) {
                        binding.noBindRl.visibility = View.GONE
                        binding.ivMenu.visibility = View.GONE
                        binding.bindRl.visibility = View.VISIBLE
                        binding.connectStatus.text = getString(R.string.connected)

                        binding.deviceName.text = user.device_name
                        binding.tvMac.text = user.mac_address
                    }
                }
            }
        }
        // Sticky: the last status posted anywhere in the app is delivered as soon as this observer
        // starts.
        LiveEventBus.get("ble_connect_status", Int::class.javaObjectType)
            .observeSticky(this, connectStatusObserver)

        // Maps a percentage onto six icons in steps of 20. For example, 45 falls in 40..59 and
        // shows battery_3, 19 or any lower value shows battery_1, and exactly 100 shows battery_6.
        // A value above 100 updates the text but matches no branch, so the icon stays as it was.
        val batteryObserver = Observer<Int> {
            val battery = it
            binding.tvBattery.text = "$it%"

            if (battery <= 19) {
                binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_1)
            } else if (20 <= battery && battery < 40) {
                binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_2)
            } else if (40 <= battery && battery < 60) {
                binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_3)
            } else if (60 <= battery && battery < 80) {
                binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_4)
            } else if (80 <= battery && battery < 100) {
                binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_5)
            } else if (battery == 100) {
                binding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_6)
            }
        }
        // Sticky, so a fresh screen shows the last reported battery level instead of the "--%"
        // placeholder from refreshBoundDevice.
        LiveEventBus.get("ACTION_DEVICE_BATTERY_UPDATE", Int::class.javaObjectType)
            .observeSticky(this, batteryObserver)

        // Fired by other screens after the device config changes, and by onConfirm after an
        // unbind. The payload string is ignored. Each event rebuilds the feature rows, asks again
        // for the raise-to-wake config and reloads the hot dials.
        val deviceConfigObserver = Observer<String> {
            updateFeatureVisibility()
            requestDeviceConfig()

            ViewModelProviderHelper.get(this, DeviceViewModel::class.java).getDialHotData()
        }
        LiveEventBus.get("ACTION_UPDATE_DEVICE_CONFIG", String::class.java)
            .observe(this, deviceConfigObserver)

        // A second, non-sticky listener on the connection status channel. It is only used to
        // finish a bind started by connectDevice. An old sticky value therefore cannot close a
        // newly opened connect dialog, and events arriving while no connect dialog is showing are
        // ignored.
        val bindResultObserver = Observer<Int> {
            // Status 0 counts as a failed bind and shows a retry toast. Status 1 simply closes the
            // dialog. Any other value, such as 2, leaves the dialog showing.
            if (::connectDeviceDialog.isInitialized && connectDeviceDialog.isAdded) when (it) {
                0 -> {
                    connectDeviceDialog.dismiss()
                    Toast.makeText(requireContext(), R.string.tip_bind_fail_retry, Toast.LENGTH_SHORT).show()
                }
                1 -> {
                    connectDeviceDialog.dismiss()
                }
                else -> {}
            }
        }
        LiveEventBus.get("ble_connect_status", Int::class.javaObjectType)
            .observe(this, bindResultObserver)

        // Shows the new-version badge on the firmware row for 1, hides it for 0, and ignores other
        // values.
        val firmwareVersionObserver = Observer<Int> {
            when (it) {
                0 -> {
                    binding.firmwareUpdateIvNewVersion.visibility = View.GONE
                }
                1 -> {
                    binding.firmwareUpdateIvNewVersion.visibility = View.VISIBLE
                }
                else -> {

                }
            }

        }
        LiveEventBus.get("ACTION_FIND_FIRMWARE_NEW_VERSION", Int::class.javaObjectType)
            .observe(this, firmwareVersionObserver)

        // Mirrors the raise-to-wake state reported by the device into the stored config, where 1
        // means enabled and anything else disabled. Then it re-requests the config so the view
        // model's observer can redraw the switch.
        val handScreenObserver = Observer<Int> {
            DebugLog.logValue("收到抬手亮屏数据已更新通知,enable=", it)
            handupScreenConfig?.isChecked = it == 1
            handupScreenConfig?.save()

            requestDeviceConfig()
        }
        LiveEventBus.get("ACTION_HAND_SCREEN_DATA_UPDATE", Int::class.javaObjectType)
            .observe(this, handScreenObserver)

        // A change in audio Bluetooth pairing only affects whether the pairing prompt is shown, so
        // re-running the visibility pass is enough.
        val audioPairedObserver = Observer<Int> {
            DebugLog.logValue("接收到音频蓝牙配对消息,enable=", it)
            updateFeatureVisibility()

        }
        LiveEventBus.get("ACTION_AUDIO_BT_PAIRED_UPDATE", Int::class.javaObjectType)
            .observe(this, audioPairedObserver)

    }

    /**
     * Wires up the views and registers the view model observers before the first requests go out.
     * This order makes sure the answers to the three requests at the end arrive at an observer
     * that is already listening.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The Bluetooth system service is cast without a null check, so a context without that
        // service fails here instead of later.
        bluetoothAdapter =
            (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        binding.ivMenu.setOnClickListener(CommonClickListener(this, 0))

        binding.noBindRl.setOnClickListener(SettingsClickListener(this, 0))
        binding.btnGoUnBind.setOnClickListener(ActionClickListener(this, 0))
        binding.rlMoreBiaopan.setOnClickListener(NavigationClickListener(this, 0))


        // Hot dials are shown three to a row.
        binding.dialHotRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        deviceAdapter = DeviceAdapter()
        binding.dialHotRecyclerView.adapter = deviceAdapter
        deviceAdapter?.setOnItemClickListener(DialHotItemClickListener(this))


        binding.findWatch.setOnClickListener(this)
        binding.longDownNotify.setOnClickListener(this)
        binding.waterNotify.setOnClickListener(this)
        binding.noDisturbMode.setOnClickListener(this)
        binding.clockNotify.setOnClickListener(this)
        binding.ciContact.setOnClickListener(this)
        binding.heartTest.setOnClickListener(this)
        binding.ciWeathercast.setOnClickListener(this)
        binding.infoNotice.setOnClickListener(this)
        binding.bleTakePic.setOnClickListener(this)
        binding.firmwareUpdate.setOnClickListener(this)
        binding.idCard.setOnClickListener(this)
        binding.collectionCard.setOnClickListener(this)
        binding.nucleicCode.setOnClickListener(this)
        binding.nfcCard.setOnClickListener(this)
        binding.prayer.setOnClickListener(this)
        binding.autoTestSetting.setOnClickListener(this)
        binding.unitSetting.setOnClickListener(this)
        binding.lowBatterySwitch.setOnCheckedChangeListener(SwitchListener2())
        binding.handupScreenSwitch.setOnCheckedChangeListener(ClickListener4(this))
        binding.audioNotifyView.callback = NotifyViewListener(this)

        // The observers use the view's lifecycle, so results that arrive after the view is gone
        // are not delivered to the binding.
        ViewModelProviderHelper.get(this, DeviceViewModel::class.java).run {
            firmwareUpdateLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(FirmwareUpdateCheckCallback(this@DeviceFragment))
            )

            handupConfigLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(HandupConfigCallback(this@DeviceFragment))
            )

            dialHotLiveData.observe(viewLifecycleOwner, FunctionObserver(DialListCallback(this@DeviceFragment)))
        }

        // The header is drawn from stored data first, then fresh data is requested. The feature
        // pass runs last so it can use whatever raise-to-wake config is already in place.
        refreshBoundDevice()
        requestDeviceConfig()

        ViewModelProviderHelper.get(this, DeviceViewModel::class.java).getDialHotData()

        updateFeatureVisibility()
    }


    /**
     * Routes each feature row to its screen or command. Most rows require both an open BLE link
     * and the UiFlags ready flag, and otherwise only show the "device not connected" toast. The
     * prayer and unit rows open with no such check.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.find_watch -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    // The toggle flips before sending, so taps alternate between the two command
                    // variants: the first tap after creation sends 1, the next sends 2, and so on.
                    findWatchToggle = !findWatchToggle
                    if (findWatchToggle) {
                        // Commands are posted to the controller's push handler, so they run in its
                        // queue order and not on the UI thread.
                        deviceBleController.pushHandler
                            .post(CommandTask(deviceBleController, 1, 1))
                    } else {
                        deviceBleController.pushHandler
                            .post(CommandTask(deviceBleController, 2, 1))
                    }

                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            R.id.long_down_notify -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            SedentaryReminderActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.water_notify -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            DrinkWaterReminderActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.no_disturb_mode -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(context, NotDisturbActivity::class.java)
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.clock_notify -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(context, BravaZoActivity::class.java)
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ci_contact -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            ContactSettingActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.heart_test -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            CaltaRoActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ci_weathercast -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            WeatherSettingActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.info_notice -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    val app = requireActivity().applicationContext
                    // If the system has not granted notification access, the user is sent to the
                    // system listener settings instead. They have to tap the row again afterwards
                    // to reach the app list.
                    if (NotificationHelper.isNotificationListenerEnabled(app)) {
                        startActivity(
                            Intent(
                                context,
                                AppListActivity::class.java
                            )
                        )
                    } else {
                        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        startActivity(intent)
                    }


                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ble_take_pic -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context, BleTakePicActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.firmware_update -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    // Missing stored values become empty strings, and the adapter number defaults
                    // to "0". The result comes back through firmwareUpdateLiveData, which
                    // initViews observes.
                    val token = AppPreferences.getToken2() ?: ""
                    val versionCode = AppPreferences.getDeviceVersion2() ?: ""
                    val source = AppPreferences.getDeviceSource2()
                    val productModel = AppPreferences.getDeviceProductModel2() ?: ""
                    val deviceAdapterNumber = AppPreferences.getDeviceAdapterNumber2() ?: "0"

                    app.helpers.DebugLog.f("checkFirmwareUpdate-->versionCode=" + versionCode + "," + "source=" + source + "," + "productModel=" + productModel + "," + "deviceAdapterNumber=" + deviceAdapterNumber)

                    ViewModelProviderHelper.get(this, DeviceViewModel::class.java).getFirmwareUpdate(
                        token,
                        versionCode,
                        source,
                        productModel,
                        deviceAdapterNumber
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.id_card -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    val intent = Intent(context, QRCardActivity::class.java)
                    // The ID card and collection card rows open the same activity and differ only
                    // in this extra: 0 here and 1 for the collection card.
                    intent.putExtra("KEY_TYPE", 0)
                    startActivity(intent)
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.collection_card -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    val intent = Intent(context, QRCardActivity::class.java)
                    intent.putExtra(
                        "KEY_TYPE",
                        1
                    )
                    startActivity(intent)
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.nucleic_code -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            NucleicAcidCodeActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.nfc_card -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    val userInfo = AppPreferences.getUserInfo2()
                    val user: User? =
                        if (userInfo.isNullOrEmpty()) null else JsonUtil.fromJson(User::class.java, userInfo)
                    // This return leaves onClick itself, so with no stored user the NFC tap does
                    // nothing, not even a toast.
                    if (user == null) return

                    // Looks up the locally stored NFC cards for this user's id only. Any stored
                    // card leads to the card bag, and none leads to the empty-state screen.
                    val list = LitePal.where("user_id == ?", user.id.toString())
                        .find(NfcCardData::class.java)

                    if (list.size > 0) {
                        startActivity(
                            Intent(
                                context,
                                CardBagActivity::class.java
                            )
                        )
                    } else {
                        startActivity(
                            Intent(
                                context,
                                CardBagNoCardActivity::class.java
                            )
                        )
                    }

                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }

            // Opens whether or not a device is connected.
            R.id.prayer -> {
                startActivity(
                    Intent(
                        context,
                        PrayerActivity::class.java
                    )
                )
            }
            R.id.auto_test_setting -> {
                if (deviceBleController.connected && UiFlags.isDeviceReady) {
                    startActivity(
                        Intent(
                            context,
                            AutoTestSettingActivity::class.java
                        )
                    )
                } else {
                    Toast.makeText(context, getString(R.string.device_no_connected), Toast.LENGTH_SHORT).show()
                }
            }
            // Opens whether or not a device is connected.
            R.id.unit_setting -> {
                startActivity(
                    Intent(
                        context, UnitSettingActivity::class.java
                    )
                )
            }


        }
    }

    /**
     * Runs after EasyPermissions has dispatched a denial. Only when a permission was denied with
     * "don't ask again" does it offer the system app-settings screen; an ordinary denial shows
     * nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            val builder = AppSettingsDialog.Builder(this)
            builder.setRationale(resources.getString(R.string.str_location_EasyPermissions))
            builder.setPositiveButton(resources.getString(R.string.ok))
            builder.setNegativeButton(resources.getString(R.string.cancel))
            builder.setRequestCode(100)
            val app = builder.build()
            app.show()
        }
    }

    /**
     * Performs the unbind after the user confirms. The local state is cleared whether or not the
     * device is connected, and the device itself is only told when it is connected.
     */
    override fun onConfirm(p: View?) {
        app.helpers.DebugLog.f("onDialogPositiveClickListener")
        unbindDeviceDialog.dismiss()

        if (deviceBleController.connected) {
            // The unbind command is queued on the controller's handler, and the link is torn down
            // after it on the same handler, only while connected.
            deviceBleController.pushHandler
                .post(SportSyncTask(1, deviceBleController))

            deviceBleController.pushHandler.post { deviceBleController.onDestroy() }
        }

        // The audio pairing preferences are reset first, so the pairing prompt can be offered
        // afresh for the next bound device.
        AppPreferences.audioMacPref = ""
        AppPreferences.setFirstShowAudioBtDialog(true)
        AppPreferences.neglectAudioNotifyViewPref = false
        isUnbinding = false

        // Without a stored user the method stops here. The link has already been closed and the
        // audio state reset, but the device preferences below are kept.
        val userInfo = AppPreferences.getUserInfo2()
        val user: User =
            (if (userInfo.isNullOrEmpty()) null else JsonUtil.fromJson(User::class.java, userInfo))
                ?: return

        // Status 2 is saved at once so that refreshBoundDevice below, and the connect-status
        // observer, both see the user as unbound.
        user.status = 2

        AppPreferences.setUserInfo(JsonConverter().toJson(user))

        // The server is told which device to unbind, using the name and MAC from the stored user.
        ViewModelProviderHelper.get(this, DeviceViewModel::class.java)
            .unbindDevice(user.device_name, user.mac_address)

        // Clearing deviceProtocolVersionPref is what makes the next updateFeatureVisibility pass
        // hide every feature row and return early.
        AppPreferences.deviceProtocolVersionPref = ""
        AppPreferences.deviceSourcePref = 0
        AppPreferences.deviceProductModelPref = ""
        AppPreferences.deviceAreaPref = 0
        AppPreferences.deviceVersionPref = ""
        AppPreferences.deviceDialShapePref = 0
        AppPreferences.deviceDialWidthPref = 0
        AppPreferences.deviceDialHeightPref = 0

        // The ad limits and modes are zeroed along with the device settings.
        AppPreferences.setSplashAdMaxPref(0)
        AppPreferences.setInterstitialAdMaxPref(0)
        AppPreferences.setBackToFrontAdModePref(0)
        AppPreferences.setBackToFrontAdIntervalsPref(0)

        // Redraws the header from the status 2 just saved, which shows the unbound layout.
        refreshBoundDevice()
        // This event comes back to this fragment's own config observer. It must be posted after
        // the preferences are cleared, so the pass it triggers hides all features.
        LiveEventBus.get<String>("ACTION_UPDATE_DEVICE_CONFIG").post("device_unbind")


    }

    /**
     * Cancelling only closes the dialog; nothing stored changes.
     */
    override fun onCancel(p: View?) {
        app.helpers.DebugLog.f("onDialogNegativeClickListener")
        unbindDeviceDialog.dismiss()
    }

    /**
     * Annotated with code 100, so EasyPermissions calls it again once the requested permissions
     * are all granted, and it then opens the bind screen.
     */
    @AfterPermissionGranted(100)
    fun jumpToBindDeviceActivity() {
        permissionList.clear()
        // Android 12 and later need the runtime scan, advertise and connect permissions in
        // addition to location. From Android 6 up to 11 only the two location permissions are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        app.helpers.DebugLog.f("jumpToBindDeviceActivity")

        // Either every listed permission is granted and the bind screen opens, or all of them are
        // requested together under code 100.
        if (EasyPermissions.hasPermissions(
                requireContext(), *permissionList.toTypedArray()
            )
        ) {
            app.helpers.DebugLog.f("jumpToBindDeviceActivity 111")
            val intent = Intent(context, BindDeviceActivity::class.java)
            startActivity(intent)

        } else {
            app.helpers.DebugLog.f("jumpToBindDeviceActivity 222")
            val ss = permissionList.toTypedArray()
            val cc =
                PermissionRequest.Builder(this, 100, *ss)
            cc.setRationale(R.string.str_location_EasyPermissions)
            cc.setPositiveButtonText(R.string.ok)
            cc.setNegativeButtonText(R.string.cancel)
            val dd = cc.build()
            EasyPermissions.requestPermissions(dd)
        }
    }


    /**
     * Passing the result to EasyPermissions is what triggers onPermissionsGranted or
     * onPermissionsDenied and re-runs the methods annotated with the matching code. Without it,
     * neither permission flow would continue after the system dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only logs. Continuing after a grant is left to the annotated methods for codes 100 and 101.
     */
    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        app.helpers.DebugLog.f("onPermissionsGranted")
    }


    /**
     * Handles only a successful return from the QR scanner started with code 111. Every other
     * request code, cancelled scan or missing data is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && data != null && requestCode == 111) {
            // The scan arrives as a parcelable under "scanResult". Its absence is the only case
            // that shows the "parse failed" toast.
            val hmsScan: HmsScan? = data.getParcelableExtra("scanResult")
            if (hmsScan != null) {
                val originalVal: String? = hmsScan.originalValue
                Strings.logMessage("select qrcode=", originalVal)
                // An empty or null scanned value is dropped silently, with no toast.
                if (originalVal != null && originalVal.isNotEmpty()) {
                    try {
                        // The QR text must be JSON that maps to DeviceQrModel with a non-blank mac
                        // and name. A parse error, a null model or a blank field all end in the
                        // same tip1 toast.
                        val model: DeviceQrModel? =
                            JsonConverter().fromJson(
                                DeviceQrModel::class.java,
                                originalVal
                            )
                        if (model != null && !model.mac.isBlank() && !model.name.isBlank()) {
                            connectDevice(model.mac, model.name)
                        } else {
                            Toast.makeText(requireContext(), R.string.tip1, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        app.helpers.DebugLog.f("解析二维码出现异常，e=" + e.message)
                        Toast.makeText(requireContext(), R.string.tip1, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(requireContext(), R.string.parse_qrcode_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * A gate in front of both ways to bind. Bluetooth must be on, and location must not be off. A
     * scanType of 0 then goes to the QR scanner, and any other value goes to the
     * permission-checked bind screen.
     */
    fun checkBluetoothAndLocation(scanType: Int) {
        val isOpen = bluetoothAdapter.isEnabled
        if (!isOpen) {
            Toast.makeText(
                requireContext(),
                getString(R.string.str_blecantopen),
                Toast.LENGTH_SHORT
            ).show()
            // With Bluetooth off the method only shows a toast; it does not ask the system to turn
            // Bluetooth on.
            return
        }


        val result: Boolean

        val locationMode: Int
        val context = requireContext()
        // If the location mode setting cannot be read, it counts as 0, which equals
        // LOCATION_MODE_OFF, so the user is sent to location settings.
        locationMode = try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            0
        }

        result = locationMode != Settings.Secure.LOCATION_MODE_OFF

        if (!result) {
            Toast.makeText(
                requireContext(), getString(R.string.toast_notification_gps), Toast.LENGTH_SHORT
            ).show()
            // After location settings are opened the method returns. The user has to choose the
            // menu entry again once location is on.
            val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            requireActivity().startActivity(locationIntent)
            return
        }

        if (scanType == 0) {
            toSelectScan()
        } else {
            jumpToBindDeviceActivity()
        }
    }

    /**
     * Starts a bind from a scanned QR code. The MAC and name go into BindDeviceActivity's static
     * fields, a fresh connect dialog is shown, and a BLE connection is requested. The bind-result
     * observer closes that dialog when status 0 or 1 is posted.
     */
    fun connectDevice(macAddress: String, deviceName: String) {
        val preMac = BindDeviceActivity.macAddress
        // The connect call below reads the MAC back from this static field, with a non-null
        // assertion, so the field must be written first.
        BindDeviceActivity.macAddress = macAddress
        BindDeviceActivity.deviceName = deviceName
        app.helpers.DebugLog.f("connect macAddress=" + BindDeviceActivity.macAddress + ", deviceName=" + BindDeviceActivity.deviceName)

        // A new dialog instance replaces the field each time, so the bind-result observer only
        // ever dismisses the one opened most recently.
        connectDeviceDialog = ConnectDeviceDialogFragment()
        connectDeviceDialog.show(
            parentFragmentManager,
            "connectDeviceDialog"
        )

        deviceBleController.connect(BindDeviceActivity.macAddress!!)
    }

    /**
     * Despite the name, this only asks the view model for the raise-to-wake config. Its answer
     * comes through handupConfigLiveData, which initViews observes.
     */
    fun requestDeviceConfig() {
        ViewModelProviderHelper.get(this, DeviceViewModel::class.java).getHandupScreenConfig()
    }

    /**
     * Rebuilds the device section from scratch. The audio prompt and every feature row are hidden
     * first, then the stored DeviceConfigResp JSON is parsed and each row is shown only when its
     * config flag equals 1. When no config is stored, or it parses to null, everything stays
     * hidden, which is the state left after an unbind.
     */
    fun updateFeatureVisibility() {
        binding.audioNotifyView.visibility = View.GONE

        if (deviceBleController.connected && UiFlags.isDeviceReady) {
            if (!AppPreferences.firstShowAudioBtDialogPref) {
                // The audio pairing prompt needs all of these: a connected and ready device, the
                // first-show flag already cleared, a prompt the user has not dismissed, no unbind
                // under way, and isPairedPref not equal to 1.
                if (!AppPreferences.neglectAudioNotifyViewPref && !isUnbinding) {
                    if (AppPreferences.isPairedPref == 1) {
                        binding.audioNotifyView.visibility = View.GONE
                    } else {
                        binding.audioNotifyView.visibility = View.VISIBLE
                    }
                }
            }
        }


        // Every row starts hidden, so a flag that changes from 1 to 0 between config updates also
        // hides its row.
        binding.ivMydevice.visibility = View.GONE
        binding.cardviewDaldedor.visibility = View.GONE
        binding.findWatch.visibility = View.GONE
        binding.infoNotice.visibility = View.GONE
        binding.bleTakePic.visibility = View.GONE
        binding.handupScreen.visibility = View.GONE

        binding.waterNotify.visibility = View.GONE
        binding.longDownNotify.visibility = View.GONE
        binding.noDisturbMode.visibility = View.GONE
        binding.ciWeathercast.visibility = View.GONE
        binding.clockNotify.visibility = View.GONE
        binding.heartTest.visibility = View.GONE
        binding.ciContact.visibility = View.GONE
        binding.firmwareUpdate.visibility = View.GONE
        binding.collectionCard.visibility = View.GONE
        binding.idCard.visibility = View.GONE
        binding.nucleicCode.visibility = View.GONE
        binding.nfcCard.visibility = View.GONE
        binding.autoTestSetting.visibility = View.GONE
        binding.unitSetting.visibility = View.GONE
        binding.lowBatteryRl.visibility = View.GONE

        val value = AppPreferences.deviceProtocolVersionPref
        val deviceConfigResp: DeviceConfigResp? =
            if (value.isNullOrEmpty()) null else JsonUtil.fromJson(DeviceConfigResp::class.java, value)
        if (deviceConfigResp == null) return


        if (deviceConfigResp.configs.dial_push == 1) {
            binding.cardviewDaldedor.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.find_watch == 1) {
            binding.findWatch.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.info_notice == 1) {
            binding.infoNotice.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.ble_camera == 1) {
            binding.bleTakePic.visibility = View.VISIBLE
        }

        // When raise-to-wake is supported, the switch takes its state from the stored config if
        // one is loaded. Otherwise the switch keeps its current state.
        if (deviceConfigResp.configs.handup_screen == 1) {
            binding.handupScreen.visibility = View.VISIBLE
            if (handupScreenConfig != null) {
                binding.handupScreenSwitch.isChecked = handupScreenConfig!!.isChecked
            }
        }

        if (deviceConfigResp.configs.drinking_water_reminder == 1) {
            binding.waterNotify.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.sedentary_reminder == 1) {
            binding.longDownNotify.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.do_not_disturb == 1) {
            binding.noDisturbMode.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.weather_push == 1) {
            binding.ciWeathercast.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.alarm_setting == 1) {
            binding.clockNotify.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.heart_rate == 1) {
            binding.heartTest.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.push_contact == 1) {
            binding.ciContact.visibility = View.VISIBLE
        }
        // The firmware row also shows the stored version and adapter number, for example version
        // "1.2" and adapter "3" give "V1.2(3)".
        if (deviceConfigResp.configs.dfu_upgrade == 1) {
            binding.firmwareUpdate.visibility = View.VISIBLE
            val deviceVersion = AppPreferences.getDeviceVersion2()
            val deviceAdapterNumber = AppPreferences.getDeviceAdapterNumber2()
            binding.firmwareUpdateTvRightText.text =
                "V" + deviceVersion + "(" + deviceAdapterNumber + ")"
        }
        if (deviceConfigResp.configs.collection_code == 1) {
            binding.collectionCard.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.mycard_code == 1) {
            binding.idCard.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.nucleic_code == 1) {
            binding.nucleicCode.visibility = View.VISIBLE
        }
        // NFC needs both the device config flag and NFC hardware in this phone; either one missing
        // keeps the row hidden.
        if (deviceConfigResp.configs.nfc == 1) {
            if (requireActivity().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_NFC)) {
                binding.nfcCard.visibility = View.VISIBLE
            }
        }
        // find_ring shows the same row as find_watch but changes its title to the ring wording.
        // Either flag is therefore enough to show that row.
        if (deviceConfigResp.configs.find_ring == 1) {
            binding.findWatch.visibility = View.VISIBLE
            binding.findWatch.setTvTitle(getString(R.string.ring_find))

            val productModel = AppPreferences.getDeviceProductModel2()
            if (productModel != null) {
                // Chooses the device picture by exact product model string. Some models share a
                // picture: CSSR9 and CSSR9_1 both use the r9 image, each A suffix uses its base
                // model's image, and CSSR66 uses the r16 image. Any unlisted model, or a null
                // model, falls back to the generic ring icon.
                when (productModel) {
                    "CSSR12_1" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r12_1)
                    }
                    "CSSR15_2" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r15_2)
                    }
                    "CSSR9" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r9)
                    }
                    "CSSR9_1" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r9)
                    }
                    "CSSR10" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r10)
                    }
                    "CSSR11" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r11)
                    }
                    "CSSR12" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r12)
                    }
                    "CSSR15" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r15)
                    }
                    "CSSR16" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r16)
                    }
                    "CSSR17" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r17)
                    }
                    "CSSR18" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r18)
                    }
                    "CSSR19" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r19)
                    }
                    "CSSR20", "CSSR20A" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r20)
                    }
                    "CSSR21", "CSSR21A" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r21)
                    }
                    "CSSS9" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_shoes_model_s9)
                    }
                    "CSSGR15" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_gr15)
                    }
                    "CSSR66" -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring_model_r16)
                    }
                    else -> {
                        binding.ivMydevice.setImageResource(R.drawable.icon_ring)
                    }
                }
            } else {
                binding.ivMydevice.setImageResource(R.drawable.icon_ring)
            }
            // The device picture is only made visible under find_ring; for every other config it
            // stays hidden from the reset above.
            binding.ivMydevice.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.auto_test_config == 1) {
            binding.autoTestSetting.visibility = View.VISIBLE
        }
        if (deviceConfigResp.configs.unit_settings == 1) {
            binding.unitSetting.visibility = View.VISIBLE
        }

        // The low-battery row shows the app-side preference, not a value read from the device.
        if (deviceConfigResp.configs.low_battery_alert == 1) {
            binding.lowBatteryRl.visibility = View.VISIBLE
            binding.lowBatterySwitch.isChecked = AppPreferences.lowBatteryTipPref
        }

    }


    companion object {
        /**
         * The device tab's top menu (HomeTopDialog): entry 0 scans a device QR code, any other
         * entry opens the bind screen.
         */
        @JvmStatic
        fun onMenuItemSelected(fragment: DeviceFragment, position: Int) {
            // The Bluetooth and location checks run first, so a menu tap with Bluetooth off or
            // location disabled stops at a toast or the settings screen before any scan or bind
            // screen opens.
            fragment.checkBluetoothAndLocation(position)
        }
    }
}
