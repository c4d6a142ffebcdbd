/*
 * Saves step rows for the signed-in user and for `me + 1`, then opens the step activity. It checks
 * the total on the day page and on the day before, then the total and average on the week page and
 * the total on the month page, reached through `tabTitles`.
 */
package com.velraro.watch.ui.home.step

import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.StepData
import com.velraro.watch.ui.home.HealthScreens.at
import com.velraro.watch.ui.home.HealthScreens.card
import com.velraro.watch.ui.home.HealthScreens.click
import com.velraro.watch.ui.home.HealthScreens.expectShown
import com.velraro.watch.ui.home.HealthScreens.inThisMonth
import com.velraro.watch.ui.home.HealthScreens.inThisWeek
import com.velraro.watch.ui.home.HealthScreens.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The step screen totals the logged-in user's stored step rows of the chosen day, week or month. */
@RunWith(RobolectricTestRunner::class)
class StepTest {
    @Test
    fun eachPeriodShowsTheTotalOfItsStoredSteps() {
        val me = signIn()
        LitePal.saveAll(listOf(
            row(me, at(0, 8, 10), 2000),
            row(me, at(-1, 10), 3000), row(me + 1, at(0, 8, 30), 9999),
        ))
        val screen = Robolectric.buildActivity(StepActivity::class.java).setup().get()
        val day = screen.tabTitles[0]
        // Only the 2000 of `me` counts; the other user's 9999 from the same morning does not.
        expectShown("2000") { card(day, R.string.total_step) }
        // One bar an hour.
        assertEquals(24, day.binding.barChart.data.getDataSetByIndex(0).entryCount)

        click(day, R.id.prev)
        expectShown("3000") { card(day, R.string.total_step) }

        screen.findViewById<android.view.View>(R.id.radioWeek).performClick()
        // 2000 today plus 3000 yesterday when both fall in this week.
        val week = if (inThisWeek(-1)) 5000 else 2000
        expectShown("$week") { card(screen.tabTitles[1], R.string.total_step) }
        // The week total is divided by 7 in integer arithmetic: 5000 / 7 = 714, 2000 / 7 = 285.
        expectShown("${week / 7}") { card(screen.tabTitles[1], R.string.average_step) }

        screen.findViewById<android.view.View>(R.id.radioMonth).performClick()
        // On the first of a month, yesterday's 3000 is left out.
        expectShown(if (inThisMonth(-1)) "5000" else "2000") { card(screen.tabTitles[2], R.string.total_step) }
    }

    private fun row(user: Int, time: Long, steps: Int) = StepData().apply {
        user_id = user
        create_time = time
        step = steps
        // calorie is set at 1 per 20 steps; only steps are checked here.
        calorie = steps / 20
    }
}
