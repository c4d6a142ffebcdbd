/*
 * Lets the user pick a watch to bind, either from a Bluetooth LE scan list or by scanning a QR
 * code, and then starts a connection to it. initViews wires up the list, the buttons and the scan
 * helper, and starts a scan at once. startScan first checks the runtime permissions the API level
 * needs, and the EasyPermissions callbacks resume the scan once they are granted. Picking a device
 * from the list (onDeviceSelected) or from a decoded QR code (onActivityResult) ends in
 * connectDevice, which stores the address and name, shows a progress dialog and connects. The bus
 * observer set up in initData closes that dialog when the connection status arrives.
 */
package com.velraro.watch.ui.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.helpers.DebugLog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.ble.BleDeviceInfo
import app.ble.BleScanHelper
import com.google.gson.Gson
import com.huawei.hms.ml.scan.HmsScan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.DeviceQrModel
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity
import app.ble.task.BleConnection
import databinding.ActivityBindDeviceBinding
import dialog.ConnectDeviceDialogFragment
import app.ui.clicks.DeviceScanListener
import app.json.ChangeObserver
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.device2.StatusBarUtils

class BindDeviceActivity : BaseActivity<ActivityBindDeviceBinding>(), BleDeviceAdapter.OnDeviceClickListener,
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Shared connector owned by App; this activity only starts connections on it, and the outcome
     * comes back through the bus event observed in initData.
     */
    private val bleConnector: BleConnection = App.instance.bleConnectHelper
    /**
     * Created anew by each connectDevice call; the status observer dismisses it, so a status event
     * is expected only after a connection has been started here.
     */
    private lateinit var connectDeviceDialog: ConnectDeviceDialogFragment
    private lateinit var bleScanHelper: BleScanHelper
    /**
     * Rows for scanned devices; this activity is passed in as the adapter's OnDeviceClickListener.
     */
    lateinit var adapter: BleDeviceAdapter
    val scannedDevices = ArrayList<BleDeviceInfo>()
    /**
     * Scan length in milliseconds passed to BleScanHelper.startScan: 30000 is 30 seconds.
     */
    private var scanTimeoutMillis = 30000
    /**
     * Permissions that startScan requests; onPermissionsGranted checks this whole list, not only
     * the ones just granted, before scanning.
     */
    private val requestedPermissions = ArrayList<String>()

    companion object {

        // Address of the device a connection was last started for, kept static so other code can
        // read it without holding this activity.
        @JvmField
        var macAddress: String? = null

        // Name paired with macAddress, set in the same connectDevice call.
        @JvmField
        var deviceName: String? = null

        /** The search button's click (ui.clicks.TertiaryClickListener 0): scans again. */
        @JvmStatic
        fun startScanFromClick(activity: BindDeviceActivity) = activity.startScan()
    }

    /**
     * EasyPermissions calls this again once request 123 is granted, so the QR scanner opens
     * without a second tap; request code 111 matches the branch in onActivityResult.
     */
    @AfterPermissionGranted(123)
    private fun toSelectScan() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, permissions[0])) {
            startActivityForResult(
                Intent(this, ScanQrcodeActivity::class.java),
                111
            )
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_camera_qrcode),
                123,
                *permissions
            )
        }
    }

    /**
     * Inflates the layout and checks its required children in order; id always holds the view
     * being checked, so the exception names the first one missing. Some of the views are only
     * checked for presence and are not kept in the binding.
     */
    override fun createBinding(): ActivityBindDeviceBinding {
        val view = layoutInflater.inflate(R.layout.activity_bind_device, null, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.back_iv
        val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
        if (backIv != null) {
            id = R.id.categoryTv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.categoryTv) != null) {
                id = R.id.recycler_cardview
                if (ViewBindings.findChildViewById<CardView>(view, R.id.recycler_cardview) != null) {
                    id = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                    if (recyclerView != null) {
                        id = R.id.rl_scan_tip
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_scan_tip) != null) {
                            id = R.id.scan_qr_code
                            val scanQrCode = ViewBindings.findChildViewById<TextView>(view, R.id.scan_qr_code)
                            if (scanQrCode != null) {
                                id = R.id.scan_tip1
                                val scanTip1 = ViewBindings.findChildViewById<TextView>(view, R.id.scan_tip1)
                                if (scanTip1 != null) {
                                    id = R.id.scan_tip2
                                    val scanTip2 = ViewBindings.findChildViewById<TextView>(view, R.id.scan_tip2)
                                    if (scanTip2 != null) {
                                        id = R.id.search
                                        val search = ViewBindings.findChildViewById<TextView>(view, R.id.search)
                                        if (search != null) {
                                            id = R.id.title_view
                                            if (ViewBindings.findChildViewById<RelativeLayout>(
                                                    view,
                                                    R.id.title_view
                                                ) != null
                                            ) {
                                                return ActivityBindDeviceBinding(
                                                    view as RelativeLayout, backIv, recyclerView,
                                                    scanQrCode, scanTip1, scanTip2, search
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
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Listens on the bus for ble_connect_status, tied to this activity's lifecycle so the observer
     * stops with it. Status 0 means the connection failed: the dialog closes and a retry hint
     * shows, leaving the user on this screen. Status 1 closes both the dialog and the activity.
     * Any other value is ignored.
     */
    override fun initData() {
        val events = arrayOf("ble_connect_status")
        val observer = ChangeObserver<Int> { value ->
            val status = value.toInt()
            when (status) {
                0 -> {
                    connectDeviceDialog.dismiss()
                    Toast.makeText(this, R.string.tip_bind_fail_retry, Toast.LENGTH_SHORT).show()
                }
                1 -> {
                    connectDeviceDialog.dismiss()
                    finish()
                }
            }
        }
        for (i in events.indices) {
            val observable = LiveEventBus.get(
                events[i], Int::class.javaObjectType
            )
            observable.observe(this, observer)
        }
    }

    /**
     * Sets up the list and the click handlers, then builds the scan helper and starts the first
     * scan; the helper reports its results to a DeviceScanListener given this activity.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val binding = binding as ActivityBindDeviceBinding
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = BleDeviceAdapter(this)
        binding.recyclerView.adapter = adapter

        binding.backIv.setOnClickListener { finish() }

        binding.search.setOnClickListener { startScan() }

        binding.scanQrCode.setOnClickListener { toSelectScan() }
        bleScanHelper = BleScanHelper(this)
        bleScanHelper.scanListener = DeviceScanListener(this)
        startScan()
    }

    /**
     * Stores the chosen device in the companion fields first, then shows the progress dialog, then
     * connects to that address. The dialog must exist before the status event can arrive, because
     * the observer dismisses it.
     */
    fun connectDevice(mac: String, name: String) {
        macAddress = mac
        deviceName = name
        DebugLog.f("connect macAddress=$macAddress, deviceName=$deviceName")

        connectDeviceDialog = ConnectDeviceDialogFragment()
        connectDeviceDialog.show(supportFragmentManager, "connectDeviceDialog")
        bleConnector.connect(macAddress!!)
    }

    /**
     * Clears the result list, then scans only if every permission this API level needs is already
     * granted. Otherwise it requests them under code 17, and the scan starts from
     * onPermissionsGranted. In either case the tips are reset, and the search button is hidden and
     * disabled.
     */
    fun startScan() {
        DebugLog.f("startScan")
        scannedDevices.clear()
        // Android 12 (API 31) and later need the Bluetooth scan, advertise and connect permissions
        // as well as location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestedPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            requestedPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            requestedPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            requestedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            requestedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            val checkAllPermissionGranted =
                requestedPermissions.all {
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
            if (checkAllPermissionGranted) {
                bleScanHelper.startScan(scanTimeoutMillis)
            } else {
                requestPermissions(
                    requestedPermissions.toTypedArray(),
                    17
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6 to 11 need only the two location permissions to scan.
            requestedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            requestedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            val checkAllPermissionGranted =
                requestedPermissions.all {
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
            if (checkAllPermissionGranted) {
                bleScanHelper.startScan(scanTimeoutMillis)
            } else {
                requestPermissions(
                    requestedPermissions.toTypedArray(),
                    17
                )
            }
        } else {
            // Before Android 6, permissions are granted at install time, so the scan starts
            // straight away.
            bleScanHelper.startScan(scanTimeoutMillis)
        }

        val binding = binding as ActivityBindDeviceBinding
        binding.scanTip1.text = resources.getString(R.string.scan_tip1)
        binding.scanTip2.text = resources.getString(R.string.scan_tip2)
        binding.search.visibility = View.GONE
        binding.search.isEnabled = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs toSelectScan after a camera grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * EasyPermissions may report only part of a request as granted, so the full list is checked
     * again; for example, location granted but Bluetooth scan denied starts no scan.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 17 && EasyPermissions.hasPermissions(this, *requestedPermissions.toTypedArray())) {
            bleScanHelper.startScan(scanTimeoutMillis)
        }
    }
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only permissions denied with no further prompt lead to the app settings screen; an
        // ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {}
    override fun onRationaleDenied(requestCode: Int) {}
    /**
     * List rows whose device is null are ignored; otherwise the device's address and name go to
     * connectDevice.
     */
    override fun onDeviceSelected(bleDevice: BleDeviceInfo) {
        DebugLog.f("BindDeviceActivity$bleDevice")
        bleDevice.device?.let {
            val address: String = it.address
            val name: String = it.name
            connectDevice(address, name)
        }
    }

    /**
     * Handles the QR scanner's result: cancelled results and null data return early, and request
     * 111 reads the HmsScan extra. Its raw text must be JSON that Gson parses into a DeviceQrModel
     * with a non-blank mac and name. Anything else, including a parse exception, shows the tip1
     * toast. An empty raw value shows nothing at all, and a missing scan object shows the
     * parse-failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) {
            return
        }
        when (requestCode) {
            111 -> {
                val obj: HmsScan? = data.getParcelableExtra("scanResult")
                if (obj != null) {
                    val qrcode = obj.originalValue
                    DebugLog.logValue("select qrcode=", qrcode)
                    if (qrcode != null && qrcode.length > 0) {
                        try {
                            val model =
                                Gson().fromJson<DeviceQrModel>(qrcode, DeviceQrModel::class.java)
                            if (model != null && !model.mac.isBlank() && !model.name.isBlank()
                            ) {
                                connectDevice(model.mac, model.name)
                            } else {
                                Toast.makeText(
                                    this,
                                    R.string.tip1,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (error: Exception) {
                            DebugLog.f("解析二维码出现异常，e=" + error.message)
                            Toast.makeText(
                                this,
                                R.string.tip1,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.parse_qrcode_failed, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Stops the scan started by startScan when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        DebugLog.f("BindDeviceActivity--> onDestroy")
        bleScanHelper.stopScan()
    }
}
