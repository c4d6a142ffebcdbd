/*
 * Tests the cycle feature in two layers. The first test drives the edit activity's dialogs for
 * cycle length, period length and start date, and checks what
 * `MenstrualCycleCalculator.loadHealthData` returns. It then opens the calendar activity and taps
 * a day to read the phase title. The other two tests save a cycle directly and ask a new
 * `MenstrualCycleCalculator` for phases and calendar marks. AppPreferences is cleared before each
 * test, so nothing stored by one test is seen by the next.
 */
package com.velraro.watch.ui.home.sysario

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.device2.AppPreferences
import com.aigestudio.wheelpicker.WheelPicker
import com.haibin.calendarview.CalendarView
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sysario.picker.MenstrualCycleCalculator
import java.util.Calendar
import java.util.TimeZone

/** The cycle entered on the edit screen is stored and the calendar marks its phases. */
@RunWith(RobolectricTestRunner::class)
class WomanHealthTest {
    @Before
    fun setUp() {
        AppPreferences.preferences.edit().clear().commit()
    }

    /**
     * Each pair is a wheel id and the position to select. The dialog is looked up after the click
     * that opened it, and every wheel is set before its OK is tapped.
     */
    private fun pick(vararg wheels: Pair<Int, Int>) {
        val dialog = ShadowDialog.getLatestDialog()
        for ((id, position) in wheels) dialog.findViewById<WheelPicker>(id).setSelectedItemPosition(position, true)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
    }

    private fun tap(calendar: CalendarView, day: Calendar) {
        val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // The grid runs 7 columns by 6 rows from Sunday, so the 1st sits in column DAY_OF_WEEK -
        // 1. A month starting on a Wednesday (DAY_OF_WEEK 4) puts the 10th in cell 3 + 9 = 12,
        // which is column 5 of row 1.
        val cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1
        // The tap lands at the cell's centre in view pixels; a down and an up there make the tap.
        val x = (cell % 7 + 0.5f) * calendar.width / 7f
        val y = (cell / 7 + 0.5f) * calendar.height / 6f
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theEditedCycleIsStoredAndMarkedOnTheCalendar() {
        val begin = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3) }
        val edit = Robolectric.buildActivity(WomanHealthDataActivity::class.java).setup().get()
        edit.findViewById<View>(R.id.rl_duration_last).performClick()
        // Selects the position holding 30 in `years`, which becomes the stored durationLat "30".
        pick(R.id.wheel_picker to edit.years.indexOf(30))
        edit.findViewById<View>(R.id.rl_menstruation_last).performClick()
        // Likewise, 5 from `days` becomes menstruationLast "5".
        pick(R.id.wheel_picker to edit.days.indexOf(5))
        edit.findViewById<View>(R.id.rl_end_menstruation_date).performClick()
        // The year wheel's position is the year less 1919, the month wheel follows Calendar's
        // zero-based month, and the day wheel starts at day 1.
        pick(R.id.year to begin.get(Calendar.YEAR) - 1919, R.id.month to begin.get(Calendar.MONTH),
            R.id.day to begin.get(Calendar.DAY_OF_MONTH) - 1)
        // The month is one-based and the fields are zero-padded, matching both the shown and the
        // stored text.
        val beginText = "%d-%02d-%02d".format(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH) + 1, begin.get(Calendar.DAY_OF_MONTH))
        assertEquals(beginText, edit.findViewById<TextView>(R.id.tv_end_menstruation_date).text.toString())
        val stored = MenstrualCycleCalculator.loadHealthData()
        assertEquals(listOf("30", "5", beginText), listOf(stored.durationLat, stored.menstruationLast, stored.beginTime))

        val screen = Robolectric.buildActivity(SysarioActivity::class.java).setup().get()
        // Lets the main looper run what the activity posted before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        val title = screen.findViewById<TextView>(R.id.tv_title_des)
        // today is day 3 of the cycle: a period day
        assertEquals(screen.getString(R.string.str_woman_period), title.text.toString())
        // Twelve days after the start is today plus 9, which may fall in the next month.
        val fertile = (begin.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 12) }
        // The calendar opens on today's month, so a target in the next month needs one tap on
        // rl_next first.
        if (fertile.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            screen.findViewById<View>(R.id.rl_next).performClick()
        }
        tap(screen.findViewById(R.id.calendar), fertile)
        assertEquals(screen.getString(R.string.str_woman_period8), title.text.toString())
    }

    @Test
    fun phasesFollowTheStoredCycleOnBothSidesOfTheStart() {
        MenstrualCycleCalculator.saveHealthData(WomanHealthData().apply {
            durationLat = "30"; menstruationLast = "5"; beginTime = "2026-01-31"
        })
        val calc = MenstrualCycleCalculator()
        fun phase(m: Int, d: Int) = calc.getPhaseForDate(2026, m, d)
        // Counting from 31 January: 4 February is day 4, the last of 5 period days; 5, 9 and 14
        // February are days 5, 9 and 14. 2 March is day 30, which starts the next cycle because
        // February 2026 has 28 days.
        assertEquals(
            listOf("period", "period", "security", "type_easy_pregnancy", "ovulation", "period"),
            listOf(phase(1, 31), phase(2, 4), phase(2, 5), phase(2, 9), phase(2, 14), phase(3, 2))
        )
        // before the start the previous cycle, 30 days long, began on 1 January
        assertEquals(listOf("period", "ovulation", "security"), listOf(phase(1, 1), phase(1, 15), phase(1, 30)))
        // Keys are yyyyMMdd and cover the shown month and its neighbours, here 31 January through
        // 31 March.
        val marks = calc.getSchemesAround(2026, 2)
        assertTrue(marks.containsKey("20260131") && marks.containsKey("20260228") && marks.containsKey("20260331"))
        // 2026 is no leap year, so February ends on the 28th.
        assertFalse(marks.containsKey("20260229") || marks.containsKey("20260230"))
        // January's calendar holds December of the year before, December's January of the year after
        assertTrue(calc.getSchemesAround(2026, 1).containsKey("20251231"))
        assertTrue(calc.getSchemesAround(2026, 12).containsKey("20270101"))
    }

    /** Days are counted whole when summer time begins between the start and the day (29 March 2026 in Berlin). */
    @Test
    fun summerTimeShiftsNoPhase() {
        // The default zone is saved and restored in finally, so later tests run in their own zone.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // From 1 to 31 March there is one 23-hour day. Counting elapsed hours in 24-hour steps
            // would give 719 / 24 = 29, not 30, so 31 March would miss day 0 of the next cycle.
            MenstrualCycleCalculator.saveHealthData(WomanHealthData().apply {
                durationLat = "30"; menstruationLast = "5"; beginTime = "2026-03-01"
            })
            // 31 March opens the next cycle; 6 March, 26 days before a start on 1 April, is day 4 of the cycle before
            assertEquals("period", MenstrualCycleCalculator().getPhaseForDate(2026, 3, 31))
            MenstrualCycleCalculator.saveHealthData(WomanHealthData().apply {
                durationLat = "30"; menstruationLast = "5"; beginTime = "2026-04-01"
            })
            // Here the clock change lies between the day and the start, from 6 March to 1 April.
            assertEquals("period", MenstrualCycleCalculator().getPhaseForDate(2026, 3, 6))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
