/*
 * Saves step rows carrying calories and opens the calorie activity. It then checks the day page,
 * the day before, and the week page, each reached through the activity's `tabTitles` list; rows of
 * `me + 1` must count nowhere.
 */
package com.velraro.watch.ui.home.calories

import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.StepData
import com.velraro.watch.ui.home.HealthScreens.at
import com.velraro.watch.ui.home.HealthScreens.card
import com.velraro.watch.ui.home.HealthScreens.click
import com.velraro.watch.ui.home.HealthScreens.expectShown
import com.velraro.watch.ui.home.HealthScreens.inThisWeek
import com.velraro.watch.ui.home.HealthScreens.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The calorie screen totals the calories of the logged-in user's stored step rows of the chosen period. */
@RunWith(RobolectricTestRunner::class)
class CaloriesTest {
    @Test
    fun eachPeriodShowsTheTotalOfItsStoredCalories() {
        val me = signIn()
        LitePal.saveAll(listOf(
            row(me, at(0, 7, 5), 90),
            row(me, at(-1, 12), 200), row(me + 1, at(0, 9), 999),
        ))
        val screen = Robolectric.buildActivity(CaloriesActivity::class.java).setup().get()
        val day = screen.tabTitles[0]
        expectShown("90") { card(day, 0) }
        // The day chart has 24 entries however few rows exist, one per hour.
        assertEquals(24, day.binding.barChart.data.getDataSetByIndex(0).entryCount)

        click(day, R.id.prev)
        expectShown("200") { card(day, 0) }

        screen.findViewById<View>(R.id.radioWeek).performClick()
        val week = screen.tabTitles[1]
        // Today's 90 plus yesterday's 200 make 290 when yesterday falls in this week.
        val total = if (inThisWeek(-1)) 290 else 90
        expectShown("$total") { card(week, R.string.calories_total) }
        // The week total is divided by 7 in integer arithmetic: 290 / 7 = 41, 90 / 7 = 12.
        expectShown("${total / 7}") { card(week, R.string.calories_average) }
        // The max is the largest single day: yesterday's 200 against today's 90.
        expectShown(if (inThisWeek(-1)) "200" else "90") { card(week, R.string.calories_max) }
    }

    private fun row(user: Int, time: Long, kcal: Int) = StepData().apply {
        user_id = user
        create_time = time
        // The step count is set too, at 20 per kcal, though the checks read only calorie.
        step = kcal * 20
        calorie = kcal
    }
}
