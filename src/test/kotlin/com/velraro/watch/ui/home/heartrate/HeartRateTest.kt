/*
 * Tests the heart-rate activity in two ways. The first test reads the cards of its day and week
 * fragments against stored readings. The second uses a simulated watch started with WatchRig, with
 * HealthScreens' `measure` driving the activity and expecting the shown value.
 */
package com.velraro.watch.ui.home.heartrate

import android.view.View
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.model.db.HeartRateData
import com.velraro.watch.ui.home.HealthScreens.at
import com.velraro.watch.ui.home.HealthScreens.card
import com.velraro.watch.ui.home.HealthScreens.click
import com.velraro.watch.ui.home.HealthScreens.expectShown
import com.velraro.watch.ui.home.HealthScreens.inThisWeek
import com.velraro.watch.ui.home.HealthScreens.measure
import com.velraro.watch.ui.home.HealthScreens.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The heart-rate screen shows the max, min and average of the logged-in user's stored readings of the chosen period; its test asks the watch. */
@RunWith(RobolectricTestRunner::class)
class HeartRateTest {
    @Test
    fun eachPeriodShowsTheStatsOfItsStoredReadings() {
        val me = signIn()
        // Today's 70, 90 and 80 give max 90, min 70 and average 80. Yesterday has only 60. The 150
        // of `me + 1` would change all three if it were counted.
        LitePal.saveAll(listOf(
            row(me, at(0, 8, 0), 70), row(me, at(0, 8, 1), 90), row(me, at(0, 8, 2), 80),
            row(me, at(-1, 10), 60), row(me + 1, at(0, 9), 150),
        ))
        val screen = Robolectric.buildActivity(HeartRateActivity::class.java).setup().get()
        val day = screen.dayFragment
        expectShown("90") { card(day, R.string.max_heartrate) }
        assertEquals("70", card(day, R.string.min_heartrate))
        assertEquals("80", card(day, R.string.average_heartrate))
        // One point a minute with a reading.
        assertEquals(3, day.binding.lineChart.data.getDataSetByIndex(0).entryCount)

        click(day, R.id.prev)
        // The day before holds only 60, which is therefore also its max.
        expectShown("60") { card(day, R.string.max_heartrate) }

        // When yesterday is in this week, the week's average is (80 + 60) / 2 = 70; otherwise it
        // is today's 80 alone.
        screen.findViewById<View>(R.id.radioWeek).performClick()
        // The week's average is the mean of its days' averages.
        expectShown(if (inThisWeek(-1)) "70" else "80") { card(screen.weekFragment, R.string.average_heartrate) }
        // The shown point is named by its weekday, as under the chart.
        val weekdays = listOf(R.string.monday_short, R.string.tuesday_short, R.string.wednesday_short, R.string.thursday_short,
            R.string.friday_short, R.string.saturday_short, R.string.sunday_short).map { screen.getString(it) }
        // The tvTime text must match one of the seven short weekday strings, whichever day it
        // names.
        assertTrue(screen.weekFragment.binding.tvTime.text.toString() in weekdays)
    }

    @Test
    fun startAsksTheWatchAndShowsAndStoresItsReading() {
        // The rig is started before `measure` and stopped after it, and its watch is set to answer
        // 77.
        val w = WatchRig().start()
        w.watch.heartRate = 77
        measure(HeartRateActivity::class.java, "77")
        // The reading is also kept in AppPreferences.handleHeart.
        assertEquals(77, AppPreferences.handleHeart)
        w.stop()
    }

    private fun row(user: Int, time: Long, bpm: Int) = HeartRateData().apply {
        user_id = user
        create_time = time
        heart_rate = bpm
    }
}
