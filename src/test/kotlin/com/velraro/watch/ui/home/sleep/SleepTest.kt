package com.velraro.watch.ui.home.sleep

import analytics.AnalyticsLogger
import android.view.View
import com.velraro.app.hwearpro.R
import com.google.gson.Gson
import com.velraro.watch.model.SleepDetailData
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.ui.home.HealthScreens.at
import com.velraro.watch.ui.home.HealthScreens.card
import com.velraro.watch.ui.home.HealthScreens.click
import com.velraro.watch.ui.home.HealthScreens.expectShown
import com.velraro.watch.ui.home.HealthScreens.inThisWeek
import com.velraro.watch.ui.home.HealthScreens.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sleep screen shows the logged-in user's stored nights of the chosen day, or their average over a week. */
@RunWith(RobolectricTestRunner::class)
class SleepTest {
    @Test
    fun eachPeriodShowsItsStoredSleep() {
        val me = signIn()
        LitePal.saveAll(listOf(
            night(me, at(0), total = 480, deep = 120, light = 240, wake = 30),
            night(me, at(-1), total = 400, deep = 100, light = 200, wake = 20),
            night(me + 1, at(0), total = 60, deep = 10, light = 20, wake = 5),
        ))
        val screen = Robolectric.buildActivity(SleepActivity::class.java).setup().get()
        val day = screen.dateTypes[0]
        expectShown(shown(480)) { card(day, R.string.sleep_time) }
        expectShown(shown(120)) { card(day, R.string.deep_sleep_time) }
        // REM is what is left of the total: 480 - 120 - 240 - 30.
        expectShown(shown(90)) { card(day, R.string.rapid_eye_movement_sleep_time) }

        click(day, R.id.prev)
        expectShown(shown(400)) { card(day, R.string.sleep_time) }

        screen.findViewById<View>(R.id.radioWeek).performClick()
        val week = screen.dateTypes[1]
        // Averaged over the days that have a night.
        expectShown(shown(if (inThisWeek(-1)) 440 else 480)) { card(week, R.string.sleep_time) }
    }

    @Test
    fun nightsOfASyncShowOnTheOpenScreen() {
        val me = signIn()
        val screen = Robolectric.buildActivity(SleepActivity::class.java).setup().get()
        val day = screen.dateTypes[0]
        expectShown(shown(0)) { card(day, R.string.sleep_time) }
        // As the sync does once it has stored the watch's nights.
        LitePal.saveAll(listOf(night(me, at(0), total = 420, deep = 100, light = 300, wake = 20)))
        AnalyticsLogger.post("SYNC_SLEEP_DATA_SUCCESS")
        expectShown(shown(420)) { card(day, R.string.sleep_time) }
    }

    private fun shown(minutes: Int) = RuntimeEnvironment.getApplication().run {
        "${minutes / 60}${getString(R.string.hour)}${minutes % 60}${getString(R.string.minute)}"
    }

    companion object {
        /** A night as the sync stores it: its day, its minutes per stage and its stages (type, start, end in s) as JSON. */
        fun night(user: Int, day: Long, total: Int = 0, deep: Int = 0, light: Int = 0, wake: Int = 0,
                  stages: List<Triple<Int, Long, Long>> = listOf(Triple(0, day - 3600, day + 6 * 3600))) = SleepData().apply {
            user_id = user
            statistic_time = day
            total_times = total
            deep_sleep_times = deep
            light_sleep_times = light
            wakeup_times = wake
            sleep_detail_list = Gson().toJson(stages.map { (type, start, end) ->
                SleepDetailData().apply { sleep_type = type; start_time = start; end_time = end }
            })
        }
    }
}
