/*
 * Drives two firmware screens by clicking their views, then checks what reached the StandInWatch
 * through the WatchRig that wraps it. The log test follows one switch through several steps:
 * turned on, a log line kept in a file, turned off, and a read-back of the watch's own state. The
 * command test clicks five rows and reads the 0x1B frames the watch recorded. Each test starts the
 * rig first, and tearDown destroys the app's BLE connection afterward.
 */
package com.velraro.watch.firmware

import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.text
import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.ble.runUntil
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity
import com.velraro.watch.ui.mine.setting.firmwaresystem.FirmwareSystemSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import watch.StandInWatch
import java.io.File

/** The watch's firmware log switch and its system commands, from the app's screens to the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class FirmwareSettingsTest {
    private val watch = StandInWatch("HW01-2B01", "C4:7C:8D:6A:2B:01")
    private val rig = WatchRig(watch)

    /**
     * Destroys the app's BLE connection after each test, so no connection carries over into the
     * next one.
     */
    @After
    fun tearDown() = App.instance.bleConnection().onDestroy()

    @Test
    fun theLogSwitchReachesTheWatchAndItsLogLinesAreKept() {
        rig.start()
        val screen = Robolectric.buildActivity(FirmwareLogActivity::class.java).setup().get()
        val state = { text(screen.window.decorView, R.id.tvLogEnable) }
        screen.findViewById<View>(R.id.openLog).performClick()
        // Both conditions must hold: the watch has logging on and the label shows the
        // set_location_btn_ok text, so the label is judged only once the watch has changed.
        runUntil { watch.logOn && state() == screen.getString(R.string.set_location_btn_ok) }
        assertTrue(watch.log("heap 12 KB free"))
        val file = File(screen.getExternalFilesDir(null), "FirmwareLog.txt")
        runUntil { file.exists() && file.readText().contains("heap 12 KB free") }

        screen.findViewById<View>(R.id.closeLog).performClick()
        runUntil { !watch.logOn && state() == screen.getString(R.string.close) }
        // The flag is set on the watch directly while the screen still shows the close text, so
        // the read-back below passes only if the label follows the state the watch reports.
        watch.logOn = true
        screen.findViewById<View>(R.id.getLogEnable).performClick()
        runUntil { state() == screen.getString(R.string.set_location_btn_ok) }
    }

    @Test
    fun eachSystemCommandReachesTheWatch() {
        rig.start()
        val screen = Robolectric.buildActivity(FirmwareSystemSettingActivity::class.java).setup().get()
        for (row in listOf(R.id.rl_system_reboot, R.id.rl_system_close, R.id.rl_system_format,
                R.id.rl_delete_person_info, R.id.rl_delete_pair_info)) {
            screen.findViewById<View>(row).performClick()
        }
        runUntil { watch.commands(0x1B).map { it.toList() }.distinct().size == 5 }
        // distinct keeps first-seen order, so the clicks map to the second byte in row order:
        // reboot 1, close 2, format 3, person info 4, pair info 5. A command sent more than once
        // counts only once.
        assertEquals((1..5).map { listOf<Byte>(0x1B, it.toByte()) }, watch.commands(0x1B).map { it.toList() }.distinct())
    }
}
