package com.velraro.watch.ble

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.huawei.hms.ml.scan.HmsScan
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.ble.AlertPlayer
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.BindDeviceActivity
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity
import com.velraro.watch.ui.device.daldedor.DaldeDorActivity
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity
import com.velraro.watch.ui.device.nucleic.NucleicAcidCodeActivity
import com.velraro.watch.ui.device.qrcard.QRCardActivity
import com.velraro.watch.ui.mine.setting.SettingActivity
import gatt.GattInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import watch.StandInWatch

/** The watch link, driven through the app's screens against the stand-in watch and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class WatchLinkTest {
    private val watch = StandInWatch("HW01-2B01", "C4:7C:8D:6A:2B:01")
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh watch and rig.
     */
    private val rig = WatchRig(watch)
    
    @After
    fun tearDown() = rig.stop()

    @Test
    fun scanningFindsTheWatchAndPickingItBindsIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The advertisement is added before the bind screen starts, since a scan started later
        // still finds it.
        rig.host.advertise()
        val bind = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        val list = bind.findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly one row is expected, because only this watch advertises.
        runUntil { list.childCount == 1 }
        assertEquals(watch.name, text(list.getChildAt(0), R.id.name))
        list.getChildAt(0).findViewById<View>(R.id.tv_connect).performClick()
        // Binding counts as done once the screen has finished and the backend's user has status 1.
        runUntil { bind.isFinishing && rig.user()["status"].asInt == 1 }
        assertEquals(watch.mac, rig.user()["mac_address"].asString)
        assertEquals(watch.name, rig.user()["device_name"].asString)
    }

    @Test
    fun theScanStartsOnceItsPermissionsAreGranted() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val asked = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permissions denied, the bind screen has to ask for them, and it does so with
        // request code 17.
        app.denyPermissions(*asked)
        rig.host.advertise()
        val bind = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        val request = shadowOf(bind).lastRequestedPermission
        assertEquals(17, request.requestCode)
        app.grantPermissions(*asked)
        // No permission dialog is shown here, so the test grants every permission and then hands
        // the result to the screen itself.
        bind.onRequestPermissionsResult(17, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val list = bind.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.childCount == 1 }
    }

    @Test
    fun scanningTheWatchsQrCodeBindsIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val bind = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        // The camera permission is granted first, so the click opens the scanner and not a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        bind.findViewById<View>(R.id.scan_qr_code).performClick()
        val scan = shadowOf(bind).nextStartedActivityForResult
        assertEquals(ScanQrcodeActivity::class.java.name, scan.intent.component!!.className)
        // The code's text is JSON carrying the watch's mac and name.
        val code = HmsScan("""{"mac":"${watch.mac}","name":"${watch.name}"}""", 0)
        // This delivers the scanner's answer as if it had returned the code under "scanResult".
        shadowOf(bind).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("scanResult", code))
        runUntil { bind.isFinishing && rig.user()["status"].asInt == 1 }
        assertEquals(watch.mac, rig.user()["mac_address"].asString)
    }

    @Test
    fun setUpShowsTheWatchItsBatteryAndItsFeatureRows() {
        watch.battery = 64
        // The device is reported to have NFC, and the test expects the nfc_card row to be shown.
        shadowOf(rig.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val main = rig.start().main
        val tab = rig.deviceTab()
        // The find_watch switch becoming visible marks the tab as filled after connecting.
        runUntil { tab.findViewById<View>(R.id.find_watch).visibility == View.VISIBLE }
        // the rows of the watch's features that open a screen, each shown and opening it
        fun shown(v: View): Boolean = v.visibility == View.VISIBLE && (v === tab || shown(v.parent as View))
        // This empties the screens started so far, so that after each click nextStartedActivity is
        // the row's screen.
        while (shadowOf(rig.app).nextStartedActivity != null) continue
        // collection_card and id_card both open QRCardActivity.
        for ((row, screen) in listOf(R.id.rl_more_biaopan to DaldeDorActivity::class, R.id.ble_take_pic to BleTakePicActivity::class,
                R.id.collection_card to QRCardActivity::class, R.id.id_card to QRCardActivity::class,
                R.id.nucleic_code to NucleicAcidCodeActivity::class, R.id.nfc_card to CardBagNoCardActivity::class)) {
            assertTrue(shown(tab.findViewById(row)))
            tab.findViewById<View>(row).performClick()
            assertEquals(screen.java.name, shadowOf(rig.app).nextStartedActivity.component!!.className)
        }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.rl_firmware_system_setting).visibility)
        assertEquals(main.getString(R.string.connected), text(tab, R.id.connect_status))
        assertEquals(watch.name, text(tab, R.id.device_name))
        assertEquals(watch.model, AppPreferences.deviceProductModel)
        assertEquals(watch.firmware, AppPreferences.deviceVersion)
        assertTrue(watch.commands(0x09).isNotEmpty())
        // The first 0x0F command the watch received must be exactly these five bytes.
        assertEquals(listOf<Byte>(0x0F, 143.toByte(), 0, 0, 0), watch.commands(0x0F)[0].toList())
        // Both characteristics must have had notifications enabled.
        assertTrue(watch.notifying.containsAll(listOf(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC)))
    }

    @Test
    fun theFindWatchSwitchRingsTheWatch() {
        val tab = rig.start().deviceTab()
        runUntil { tab.findViewById<View>(R.id.find_watch).visibility == View.VISIBLE }
        tab.findViewById<View>(R.id.find_watch).performClick()
        runUntil { watch.ringing }
        tab.findViewById<View>(R.id.find_watch).performClick()
        runUntil { !watch.ringing }
        // The first click sent [0x0B, 1] and the second [0x0B, 2]; repeats of either are collapsed
        // by distinct.
        assertEquals(listOf(listOf<Byte>(0x0B, 1), listOf<Byte>(0x0B, 2)), watch.commands(0x0B).map { it.toList() }.distinct())
    }

    @Test
    fun theWatchsFindPhoneRequestRingsThePhone() {
        // Every media file is given a 3000 ms duration, so ShadowMediaPlayer can prepare and play
        // it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        rig.start()
        // findPhone is called on each pass until it returns true.
        runUntil { watch.findPhone() }
        runUntil { AlertPlayer.current?.player?.isPlaying == true }
    }

    @Test
    fun unbindingTellsTheWatchFirstThenTheBackendAndClearsTheTab() {
        val main = rig.start().main
        val tab = rig.deviceTab()
        tab.findViewById<View>(R.id.btn_go_un_bind).performClick()
        // Idling lets the confirm dialog appear before its OK button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        // Unbinding ends with the link closed and the backend's status back at 0.
        runUntil { !App.instance.bleConnection().connected && rig.user()["status"].asInt == 0 }
        assertTrue(watch.unbound)
        // Exactly one 0x10 command must reach the watch, and it has no payload.
        assertEquals(listOf<Byte>(0x10), watch.commands(0x10).single().toList())
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.no_bind_rl).visibility)
        // The stored product model is cleared to an empty string.
        assertEquals("", AppPreferences.deviceProductModel)
    }

    @Test
    fun aDroppedLinkComesBack() {
        val main = rig.start().main
        val tab = rig.deviceTab()
        // drop sets inRange to false, so reconnect attempts do not come up until the test sets it
        // back to true.
        rig.host.drop()
        runUntil { text(tab, R.id.connect_status) == main.getString(R.string.connecting) }
        rig.host.inRange = true
        // The tab must show connected again, and the device flag must report ready.
        runUntil { text(tab, R.id.connect_status) == main.getString(R.string.connected) && UiFlags.isDeviceReady }
    }
}
