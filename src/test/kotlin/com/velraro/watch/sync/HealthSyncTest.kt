/*
 * Follows health history from the watch through the app: records the rig's watch holds are stored
 * per user in LitePal, uploaded to the test backend, restored from it after a login on an emptied
 * install, and shown on the home tab. Each test sets up the data first, then starts the rig and
 * polls until the store and the server agree. serverList reads the server side and stored reads
 * the user's rows, optionally only those with a given upload flag. The rig is stopped after every
 * test.
 */
package com.velraro.watch.sync

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device2.AppPreferences
import app.home.HomeFragment
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.BloodOxygenData
import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.model.db.HeartRateData
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.model.db.SportData
import com.velraro.watch.model.db.StepData
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Health history: the watch's records reach the store and the server, come back on a fresh install, and the home tab. */
@RunWith(RobolectricTestRunner::class)
class HealthSyncTest {
    private val rig = WatchRig()
    private val watch = rig.watch
    private val token = rig.token
    private val userId = rig.userId

    /** Each stored kind and the name the server files it under. */
    private val kinds = linkedMapOf<Class<*>, String>(
        StepData::class.java to "Step", SleepData::class.java to "Sleep", HeartRateData::class.java to "HeartRate",
        BloodOxygenData::class.java to "BloodOxygen", BloodPressureData::class.java to "BloodPressure",
        TemperatureData::class.java to "BodyTemperature", HrvData::class.java to "Hrv",
        PressureData::class.java to "Pressure", SportData::class.java to "WearSport"
    )

    @After
    fun tearDown() = rig.stop()

    /**
     * Sport records have their own endpoint; any other kind is read from get<kind>List, so "Sleep"
     * asks getSleepList. The reply's data array is returned.
     */
    private fun serverList(kind: String) = JsonParser.parseString(
        TestBackend.post(if (kind == "WearSport") "wearSportData" else "get${kind}List", """{"token":"$token"}""")
    ).asJsonObject["data"].asJsonArray

    /**
     * With uploaded null every row of the user is returned; true or false also requires is_upload
     * to be 1 or 0.
     */
    private fun stored(c: Class<*>, uploaded: Boolean? = null) = if (uploaded == null) LitePal.where("user_id == ?", "$userId").find(c as Class<Any>)
    else LitePal.where("user_id == ? and is_upload == ?", "$userId", if (uploaded) "1" else "0").find(c as Class<Any>)

    @Test
    fun connectingStoresEachKindOfTheWatchsHistoryForTheUserAndUploadsItOnce() {
        watch.holdHistory(System.currentTimeMillis() / 1000)
        rig.start()
        // Counts in kinds order: 2 step records, 1 sleep, 4 each from heart rate to pressure, and
        // 1 sport session.
        val counts = listOf(2, 1, 4, 4, 4, 4, 4, 4, 1)
        runUntil { kinds.values.map { serverList(it).size() } == counts }
        runUntil { kinds.keys.map { stored(it, uploaded = true).size } == counts }
        // nothing more arrives: each record was stored and sent once
        assertEquals(counts, kinds.keys.map { LitePal.where("id > 0").find(it as Class<Any>).size })
        assertEquals(counts, kinds.values.map { serverList(it).size() })
        assertEquals(listOf(2300, 1200), serverList("Step").map { it.asJsonObject["step"].asInt }.sortedDescending())
        val sport = stored(SportData::class.java).single() as SportData
        assertEquals(listOf(1500, 80, 1100, 900), listOf(sport.step, sport.calorie, sport.distance, sport.duration))
        val night = stored(SleepData::class.java).single() as SleepData
        assertEquals(3, JsonParser.parseString(night.sleep_detail_list).asJsonArray.size())
    }

    @Test
    fun aSyncOfManySportSessionsUploadsEachOnce() {
        val now = System.currentTimeMillis() / 1000
        // Fifteen sessions start an hour apart and last 900 seconds each; session i = 7 carries 0
        // where the others carry 1000 + i, and 14 are expected, so it is the session left out.
        for (i in 0 until 15) watch.sportSessions.add(longArrayOf(1, now - 3600L * (i + 2), now - 3600L * (i + 2) + 900, if (i == 7) 0 else 1000L + i, 60, 800))
        rig.start()
        runUntil { stored(SportData::class.java, uploaded = true).size == 14 }
        // settle lets any later uploads run before the server is read, so a second sending would
        // show as a repeated create_time.
        rig.settle()
        val sent = serverList("WearSport").map { it.asJsonObject["create_time"].asLong }
        assertEquals(14, sent.size)
        assertEquals(14, sent.toSet().size)
    }

    @Test
    fun aLoginOnAFreshInstallRestoresTheHistoryFromTheServer() {
        val t = 1_700_000_000L
        val records = mapOf(
            "Step" to """"step":900,"calorie":40""",
            "Sleep" to """"statistic_time":$t,"start_sleep_hour":23,"start_sleep_minute":0,"end_sleep_hour":7,"end_sleep_minute":0,"total_times":480,"deep_sleep_times":150,"light_sleep_times":290,"wakeup_times":2,"sleep_detail_list":"[]"""",
            "HeartRate" to """"heart_rate":74""", "BloodOxygen" to """"blood_oxygen":97""",
            "BloodPressure" to """"high_pressure":120,"low_pressure":80""", "BodyTemperature" to """"temperature":36.6""",
            "Hrv" to """"hrv":44""", "Pressure" to """"pressure":31""",
            "WearSport" to """"type":1,"step":1500,"calorie":80,"distance":1100,"duration":900,"sport_detail_list":"""""
        )
        for ((kind, fields) in records) {
            // Each record is posted as a JSON string inside the data field, so its quotes are
            // escaped; all records share create_time t.
            TestBackend.post("add${kind}Data", """{"token":"$token","data":"[{\"create_time\":$t,${fields.replace("\"", "\\\"")}}]"}""")
        }
        val mailbox = rig.user()["mailbox"].asString
        // Clearing the preferences drops the rig's session, as on a fresh install, so the login
        // below must restore the history from the server.
        AppPreferences.preferences.edit().clear().commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_email).setText(mailbox)
        login.findViewById<EditText>(R.id.et_pass).setText("secret1")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        // The activity that the login started is built by hand, as Robolectric does not run
        // started activities itself.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        // Restored rows are expected to be flagged as uploaded, with exactly one row of each kind.
        waitUntil { kinds.keys.all { stored(it, uploaded = true).size == 1 } }
        assertEquals(900, (stored(StepData::class.java).single() as StepData).step)
        assertEquals(44, (stored(HrvData::class.java).single() as HrvData).hrv)
        assertEquals(31, (stored(PressureData::class.java).single() as PressureData).pressure)
        assertEquals(480, (stored(SleepData::class.java).single() as SleepData).total_times)
    }

    /**
     * The tall h1200dp screen lets more of the grid's tiles be laid out as children, which tiles()
     * reads.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun theHomeTabShowsTheWatchsLatestValues() {
        watch.steps = 6120
        watch.heartRate = 81
        watch.spo2 = 97
        // 412 minutes should appear as 06h52m, since 6 × 60 + 52 = 412.
        watch.sleepMinutes = 412
        watch.bpHigh = 126
        watch.bpLow = 79
        val main = rig.start().main
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView()
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view)
        fun tiles() = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_des).text.toString() }
        runUntil { home.findViewById<TextView>(R.id.step).text.toString() == "6120" && "81bpm" in tiles() }
        assertTrue(tiles().toString(), tiles().containsAll(listOf("97%", "06h52m", "126/79mmHg")))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun eachHomeTileOpensItsScreenAndNoneOpensWhileTheWatchIsAway() {
        // A user with sex 2 gets the women's health tile, for the 13 tiles awaited below.
        TestBackend.post("updateUser", """{"token":"$token","field":"sex","value":"2"}""") // the women's health tile
        val main = rig.start().main
        val grid = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { grid.adapter!!.itemCount == 13 }
        // Drains the activities started while the app came up, so each tap sees only what it
        // started.
        while (shadowOf(rig.app).nextStartedActivity != null) continue
        // Scrolls and settles first so the tile has a view holder; returns the started activity's
        // simple class name, or null when nothing started.
        fun tap(tile: Int): String? {
            grid.scrollToPosition(tile)
            rig.settle()
            grid.findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
            return shadowOf(rig.app).nextStartedActivity?.component?.className?.substringAfterLast('.')
        }
        assertEquals(listOf("CaloriesActivity", "SleepActivity", "HeartRateActivity", "HRVActivity", "OxygenActivity",
            "BloodPressureActivity", "PressureActivity", "TemperatureActivity", "SysarioActivity", "EnvTemperatureActivity",
            "TemperatureActivity", "EcgActivity", "DeviceDortaNixActivity"), (0 until 13).map(::tap))

        // Once the link is dropped and the app sees it disconnected, the first tile starts nothing
        // and a toast asks for the watch.
        rig.host.drop()
        runUntil { !App.instance.bleConnection().connected }
        assertEquals(null, tap(0))
        assertEquals(main.getString(R.string.please_connect_device_first), ShadowToast.getTextOfLatestToast())
    }
}
