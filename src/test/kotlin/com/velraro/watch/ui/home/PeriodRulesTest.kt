package com.velraro.watch.ui.home

import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.StepData
import com.velraro.watch.ui.home.HealthScreens.at
import com.velraro.watch.ui.home.HealthScreens.card
import com.velraro.watch.ui.home.HealthScreens.click
import com.velraro.watch.ui.home.HealthScreens.expectShown
import com.velraro.watch.ui.home.HealthScreens.signIn
import com.velraro.watch.ui.home.sleep.SleepActivity
import com.velraro.watch.ui.home.sleep.SleepTest.Companion.night
import com.velraro.watch.ui.home.step.StepActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Which stored records a day, week or month holds. */
@RunWith(RobolectricTestRunner::class)
class PeriodRulesTest {
    /**
     * Yesterday, last week (Monday to Sunday) and last month each hold the records from their first to their
     * last second, and none of the seconds either side (the
     * current period shows the second after).
     */
    @Test
    fun aPeriodRunsFromItsFirstToItsLastSecond() {
        val me = signIn()
        val monday = -((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7)
        val firstOfMonth = 1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        for ((tab, start, end) in listOf(
            Triple(R.id.radioDay, at(-1), at(0) - 1),
            Triple(R.id.radioWeek, at(monday - 7), at(monday) - 1),
            Triple(R.id.radioMonth, at(firstOfMonth - lastMonth), at(firstOfMonth) - 1),
        )) {
            LitePal.deleteAll(StepData::class.java)
            LitePal.saveAll(listOf(row(me, start, 100), row(me, end, 200), row(me, start - 1, 400), row(me, end + 1, 800)))
            val screen = Robolectric.buildActivity(StepActivity::class.java).setup().get()
            screen.findViewById<View>(tab).performClick()
            val page = screen.tabTitles[listOf(R.id.radioDay, R.id.radioWeek, R.id.radioMonth).indexOf(tab)]
            expectShown("800") { card(page, R.string.total_step) }
            click(page, R.id.prev)
            expectShown("300") { card(page, R.string.total_step) }
        }
    }

    /**
     * A day's night is the one stored for that day; its chart runs from 20:00 the evening before (x = 0, in
     * minutes) to 10:00 (x = 840), drawn on the day page's line chart.
     */
    @Test
    fun theSleepDayStartsAtEightTheEveningBefore() {
        val me = signIn()
        val today = at(0)
        val h = 3600L
        LitePal.saveAll(listOf(
            night(me, today, total = 840, stages = listOf(
                Triple(0, today - 4 * h, today - 2 * h), Triple(1, today - 2 * h, today + 2 * h),
                Triple(2, today + 2 * h, today + 2 * h + 1800), Triple(3, today + 2 * h + 1800, today + 10 * h))),
            night(me, at(-1), total = 300),
        ))
        val screen = Robolectric.buildActivity(SleepActivity::class.java).setup().get()
        val day = screen.dateTypes[0]
        expectShown("14${day.getString(R.string.hour)}0${day.getString(R.string.minute)}") { card(day, R.string.sleep_time) }
        val data = day.binding.lineChart.data
        assertEquals(View.VISIBLE, day.binding.lineChart.visibility)
        assertEquals(listOf(0f to 120f, 120f to 360f, 360f to 390f, 390f to 840f),
            (1 until data.dataSetCount).map { data.getDataSetByIndex(it).run { getEntryForIndex(0).x to getEntryForIndex(1).x } })
        assertNull(day.binding.barChart.data)
    }

    private fun row(user: Int, time: Long, steps: Int) = StepData().apply {
        user_id = user
        create_time = time
        step = steps
    }
}
