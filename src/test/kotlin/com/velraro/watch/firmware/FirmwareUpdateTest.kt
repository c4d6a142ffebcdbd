/*
 * Runs the firmware update end to end: TestBackend serves a release and its image, the app offers
 * or is asked for the update, and the StandInWatch is switched into boot mode and receives the
 * image. Some tests go through the device tab and FirmwareUpdateActivity. Others preset the
 * AppPreferences boot state and start BootFirmwareUpdateActivity. rig.started only returns the
 * Intent that a screen fired, so each next activity is built by hand from it. tearDown drops the
 * BLE connection and sets the backend's release back to 1.0.3.
 */
package com.velraro.watch.firmware

import com.velraro.watch.ble.WatchRig
import android.content.Intent
import android.os.Looper
import android.view.View
import app.device2.AppPreferences
import app.viewmodel.MainActivityDelegate
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.runUntil
import com.velraro.watch.ui.device.firmwareupdate.BootFirmwareUpdateActivity
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity
import com.velraro.watch.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import watch.StandInWatch
import java.io.File
import java.time.Duration

/** The firmware update against the stand-in backend's releases and the stand-in watch, through the Goodix DFU stand-in. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    private val watch = StandInWatch("HW01-2B01", "C4:7C:8D:6A:2B:01")
    private val rig = WatchRig(watch)
    /**
     * This is a getter, so the server's base URL is read at each use. The image path replaces the
     * /api/ segment, so a base ending in /api/ becomes one ending in /firmware/HW01_1.0.4.bin.
     */
    private val url get() = TestBackend.server.baseUrl().replace("/api/", "/firmware/HW01_1.0.4.bin")

    @After
    fun tearDown() {
        App.instance.bleConnection().onDestroy()
        // Tests that release 1.0.4 would otherwise leave it on offer to the next test. With 1.0.3
        // released, the first check of the failure test gets cur_version_is_latest.
        TestBackend.server.releaseFirmware("HW01", "1.0.3", 0)
    }

    /** The stored image path and both addresses of the watch, which is put in boot mode. */
    private fun leftInBootMode(image: File) {
        // The path is only stored here. Whether the file exists is up to the caller, and that is
        // what separates the second boot test from the third.
        AppPreferences.setBootBinPath(image.path)
        AppPreferences.setBootMacAddress(watch.bootMac())
        AppPreferences.setBootMacAddressNormal(watch.mac)
        watch.enterBoot()
    }

    /**
     * Returns the most recently shown dialog that is a T, or null. Two different
     * FirmwareUpdateDialog classes are looked up with it, so the package in the type argument
     * matters.
     */
    private inline fun <reified T> shown(): T? = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull()

    /**
     * Opens the update screen straight from an Intent carrying version 1.0.4 and the given URL,
     * skipping the device tab. The failure test passes a URL with no release behind it.
     */
    private fun updateScreen(url: String) = Robolectric.buildActivity(FirmwareUpdateActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FirmwareUpdateActivity::class.java)
            .putExtra("KEY_VERSION", "1.0.4").putExtra("KEY_URL", url)).setup().get()

    @Test
    fun anOldWatchIsOfferedTheUpdateAndRunsTheNewVersionAfterIt() {
        val image = TestBackend.server.releaseFirmware("HW01", "1.0.4", 0)
        val main = rig.start().main
        // The app.viewmodel dialog appears at start with no click, since 1.0.4 is released. The
        // device-tab row then opens the app.ui.clicks dialog, a different class.
        runUntil { shown<app.viewmodel.FirmwareUpdateDialog>() != null }
        val row = rig.deviceTab().findViewById<View>(R.id.firmware_update)
        runUntil { row.visibility == View.VISIBLE }
        row.performClick()
        runUntil { shown<app.ui.clicks.FirmwareUpdateDialog>() != null }
        shown<app.ui.clicks.FirmwareUpdateDialog>()!!.findViewById<View>(R.id.tv_ok).performClick()
        val intent = rig.started(main, FirmwareUpdateActivity::class.java)
        assertEquals("1.0.4", intent.getStringExtra("KEY_VERSION"))
        val update = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, intent).setup().get()
        update.findViewById<View>(R.id.btn_firmware_update).performClick()
        runUntil { watch.bootMode }
        // Finishing alone is not enough: the stored device version must also read 1.0.4. After
        // that the boot flag must be cleared and the watch must hold the exact image bytes.
        runUntil { update.isFinishing && AppPreferences.deviceVersion == "1.0.4" }
        assertArrayEquals(image, watch.installed)
        assertFalse(AppPreferences.boot)
    }

    @Test
    fun aWatchLeftInBootModeIsUpdatedWhenTheAppStarts() {
        val image = TestBackend.server.releaseFirmware("HW01", "1.0.4", 0)
        rig.bind()
        // What an update cut short after the switch to boot mode leaves: the image, both addresses, the boot flag.
        leftInBootMode(File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "HW01_1.0.4.bin").apply { writeBytes(image) })
        // With the image, both addresses, the version and the boot flag stored, starting
        // MainActivity shows a MainActivityDelegate dialog. Its OK starts
        // BootFirmwareUpdateActivity without any device-tab step.
        AppPreferences.bootBinVersionCodePref = "1.0.4"
        AppPreferences.setBoot(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { shown<MainActivityDelegate>() != null }
        shown<MainActivityDelegate>()!!.findViewById<View>(R.id.tv_ok).performClick()
        val boot = Robolectric.buildActivity(BootFirmwareUpdateActivity::class.java,
            rig.started(main, BootFirmwareUpdateActivity::class.java)).setup().get()
        runUntil { boot.isFinishing }
        assertArrayEquals(image, watch.installed)
        assertEquals("1.0.4", watch.firmware)
        assertFalse(AppPreferences.boot)
    }

    @Test
    fun aWatchInBootModeWhoseImageIsGoneIsReportedAndNotLeftUpdating() {
        rig.bind()
        // gone.bin is named but never written, so the stored path points at nothing. The screen
        // must toast upgrade_file_missing and report isDfuUpdating as false.
        leftInBootMode(File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gone.bin"))
        val boot = Robolectric.buildActivity(BootFirmwareUpdateActivity::class.java).setup().get()
        runUntil { ShadowToast.getTextOfLatestToast() == boot.getString(R.string.upgrade_file_missing) }
        assertFalse(boot.isDfuUpdating)
    }

    @Test
    fun theUpdateStopsAtTheLatestVersionALowBatteryAndAFailedDownload() {
        val main = rig.start().main
        val row = rig.deviceTab().findViewById<View>(R.id.firmware_update)
        runUntil { row.visibility == View.VISIBLE }
        row.performClick()
        // Only 1.0.3 is released at this point, so the row answers with a toast and no update
        // dialog is shown.
        runUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.cur_version_is_latest) }
        assertEquals(null, shown<app.ui.clicks.FirmwareUpdateDialog>())

        TestBackend.server.releaseFirmware("HW01", "1.0.4", 0)
        watch.battery = 30
        // refreshReads follows each battery change, so the update screen below sees the new value.
        // At 30 the update is refused with dfu_error_low_battery.
        watch.refreshReads()
        val low = updateScreen(url)
        low.findViewById<View>(R.id.btn_firmware_update).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.dfu_error_low_battery) }

        watch.battery = 80
        watch.refreshReads()
        // 9.9.9 has no release, so the download fails. The test waits for the progress dialog to
        // have been shown and then closed.
        val missing = updateScreen(url.replace("1.0.4", "9.9.9"))
        missing.findViewById<View>(R.id.btn_firmware_update).performClick()
        runUntil { missing.progressDialog in ShadowDialog.getShownDialogs() && !missing.progressDialog.isShowing }
        // Ten seconds of looper time let any delayed step run, so the checks below would also
        // catch a late switch to boot mode or a late install.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(watch.bootMode)
        assertEquals("1.0.3", watch.firmware)
    }

    @Test
    fun aRefusedImageIsSentAgainAfterFiveSeconds() {
        val image = TestBackend.server.releaseFirmware("HW01", "1.0.4", 0)
        rig.start()
        val update = updateScreen(url)
        update.findViewById<View>(R.id.btn_firmware_update).performClick()
        runUntil { watch.bootMode }
        // Writes are refused only after the watch is in boot mode, and only until the first
        // refusal is counted. The update must still finish with the whole image, which means the
        // refused data is sent again.
        watch.refuseWrites = true
        runUntil { watch.refused.get() > 0 }
        watch.refuseWrites = false
        runUntil { update.isFinishing }
        assertArrayEquals(image, watch.installed)
        assertTrue(watch.refused.get() > 0)
    }
}
