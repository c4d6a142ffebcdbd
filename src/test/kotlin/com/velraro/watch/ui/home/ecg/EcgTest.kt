package com.velraro.watch.ui.home.ecg

import android.os.Looper
import android.view.View
import app.device2.AppPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.EcgData
import com.velraro.watch.ui.home.ecg.ecgreport.EcgReportActivity
import com.velraro.watch.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vo.PaDataAdapter
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** A 60 s ECG measurement from the watch's notifications: saved for the user, uploaded, opened in its report. */
@RunWith(RobolectricTestRunner::class)
class EcgTest {
    private lateinit var rig: WatchRig

    @Before
    fun setUp() {
        rig = WatchRig().start()
    }

    @After
    fun tearDown() {
        rig.stop()
    }

    /** Starts a measurement, lets the watch stream what it holds, then lets the 60 s run out. */
    private fun measure(samples: List<Int>): EcgActivity {
        rig.watch.ecgSamples.clear()
        rig.watch.ecgSamples.addAll(samples)
        val screen = Robolectric.buildActivity(EcgActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.circle_progress_ecg).performClick()
        runUntil { screen.ecgValues.toString() == samples.joinToString(",") }
        // a second at a time: one long idleFor can jump past timer ticks (it stops stepping when the queue head has time 0)
        repeat(70) { if (!screen.isFinishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(screen.isFinishing)
        return screen
    }

    private fun uploaded(): JsonArray = JsonParser.parseString(TestBackend.post("getEcgList", """{"token":"${rig.token}"}"""))
        .asJsonObject["data"].asJsonArray

    private fun stored() = LitePal.where("user_id == ?", rig.userId).find(EcgData::class.java)

    @Test
    fun aMeasurementIsSavedUploadedAndOpenedInItsReport() {
        val samples = (0 until 30).map { 100 + it % 5 * 20 }
        val screen = measure(samples)
        assertEquals(listOf<Byte>(0x12, 1), rig.watch.commands(0x12).first().toList())

        waitUntil { uploaded().size() == 1 && stored().all { it.is_upload } }
        val row = stored().single()
        assertEquals(samples.joinToString(","), row.ecg_val)
        val sent = uploaded()[0].asJsonObject
        assertEquals(row.ecg_val, sent["ecg_val"].asString)
        assertEquals(row.create_time, sent["create_time"].asLong)

        val report = Robolectric.buildActivity(EcgReportActivity::class.java, rig.started(screen, EcgReportActivity::class.java))
            .setup().get()
        // min, max, average of the samples
        assertEquals(listOf("100", "180", "140"), (report.binding.recycleView.adapter as PaDataAdapter).data.map { it.range })
        assertEquals(report.getString(R.string.ecg_test_time) + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(row.create_time * 1000)),
            report.binding.tvChecktime.text.toString())
    }

    @Test
    fun aRefusedUploadGoesAgainWithTheNextMeasurement() {
        AppPreferences.token = "expired"
        val before = TestBackend.server.requests().count { it == "addEcgData" }
        measure(listOf(90, 95, 100))
        waitUntil { TestBackend.server.requests().count { it == "addEcgData" } > before }
        assertEquals(0, uploaded().size())

        // the next measurement goes out to the watch (the first one's listener no longer holds the link's queue)
        AppPreferences.token = rig.token
        measure(listOf(70, 75))
        waitUntil { uploaded().size() == 2 && stored().all { it.is_upload } }
        assertEquals(listOf("90,95,100", "70,75"), uploaded().map { it.asJsonObject["ecg_val"].asString })
    }
}
