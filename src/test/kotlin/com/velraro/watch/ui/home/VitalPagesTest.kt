/*
 * Robolectric tests that save readings into the LitePal store, open each vital-sign activity and
 * read the cards of its day, week and month fragments. Every test signs in first, and saves rows
 * either for the signed-in id `me` or for `me + 1`, whose row must never reach a card. The four
 * screens with three pages pass their activity, its fragments and the expected figures to
 * `periods`. `periods` walks the day page back and forward, then switches tabs through the
 * activity's radio buttons. Body temperature checks only its day card and the cards behind its two
 * other tabs.
 */
package com.velraro.watch.ui.home

import android.app.Activity
import app.device2.AppPreferences
import android.view.View
import androidx.fragment.app.Fragment
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.BloodOxygenData
import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.ui.home.HealthScreens.at
import com.velraro.watch.ui.home.HealthScreens.card
import com.velraro.watch.ui.home.HealthScreens.click
import com.velraro.watch.ui.home.HealthScreens.expectShown
import com.velraro.watch.ui.home.HealthScreens.inThisMonth
import com.velraro.watch.ui.home.HealthScreens.inThisWeek
import com.velraro.watch.ui.home.HealthScreens.signIn
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity
import com.velraro.watch.ui.home.hrv.HRVActivity
import com.velraro.watch.ui.home.oxygen.OxygenActivity
import com.velraro.watch.ui.home.pressure.PressureActivity
import com.velraro.watch.ui.home.temperature.TemperatureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The blood pressure, blood oxygen, HRV and stress screens each show the logged-in user's stored readings of the
 * chosen day, the day before, the week and the month. Each stores two readings this morning, one yesterday and one
 * of another user; a week's or month's average is the mean of its days' averages. Body temperature's tabs lead to
 * its week and month pages.
 */
@RunWith(RobolectricTestRunner::class)
class VitalPagesTest {
    /**
     * Today's two readings are 120/80 and 130/90, so the day's averages are 125 high and 85 low.
     * The other user's 200/150 would raise both if it were counted.
     */
    @Test
    fun bloodPressureShowsTheAverageHighAndLowOfEachPeriod() {
        val me = signIn()
        LitePal.saveAll(listOf(bp(me, at(0, 8, 0), 120, 80), bp(me, at(0, 8, 1), 130, 90),
            bp(me, at(-1, 10), 110, 70), bp(me + 1, at(0, 9), 200, 150)))
        val screen = Robolectric.buildActivity(BloodPressureActivity::class.java).setup().get()
        val pages = listOf(screen.dayFragment, screen.weekFragment, screen.monthFragment)
        expectShown("85") { card(pages[0], R.string.average_low_pressure) }
        // The high and the low of each minute with a reading.
        assertEquals(listOf(2, 2), (0..1).map { pages[0].binding.lineChart.data.getDataSetByIndex(it).entryCount })
        // Yesterday's only reading gives 110. A week or month that also holds yesterday averages
        // the day averages 125 and 110 to 117.5, shown as 117. Otherwise it shows just today's
        // 125.
        periods(screen, pages, R.string.average_high_pressure, "125", "110", 117, 125)
    }

    /**
     * Only today's 95 and 97 set the max and min; the other user's 80 would lower the min.
     */
    @Test
    fun bloodOxygenShowsTheMaxMinAndAverageOfEachPeriod() {
        val me = signIn()
        LitePal.saveAll(listOf(spo2(me, at(0, 8, 0), 95), spo2(me, at(0, 8, 1), 97), spo2(me, at(-1, 10), 99),
            spo2(me + 1, at(0, 9), 80)))
        val screen = Robolectric.buildActivity(OxygenActivity::class.java).setup().get()
        val pages = listOf(screen.dayFragment, screen.weekFragment, screen.monthFragment)
        expectShown("97") { card(pages[0], R.string.max_oxygen) }
        assertEquals("95", card(pages[0], R.string.min_oxygen))
        // Today averages 96 and yesterday 99, and the two days together give 97.5, shown as 97.
        periods(screen, pages, R.string.average_oxygen, "96", "99", 97, 96)
    }

    @Test
    fun hrvShowsTheMaxMinAndAverageOfEachPeriod() {
        val me = signIn()
        LitePal.saveAll(listOf(hrv(me, at(0, 8, 0), 40), hrv(me, at(0, 8, 1), 60), hrv(me, at(-1, 10), 80),
            hrv(me + 1, at(0, 9), 10)))
        val screen = Robolectric.buildActivity(HRVActivity::class.java).setup().get()
        val pages = listOf(screen.dayFragment, screen.weekFragment, screen.monthFragment)
        expectShown("60") { card(pages[0], R.string.max_hrv) }
        assertEquals("40", card(pages[0], R.string.min_hrv))
        // Today (40 + 60) / 2 = 50, yesterday 80, and both days (50 + 80) / 2 = 65; the other
        // user's 10 stays out of the min.
        periods(screen, pages, R.string.average_hrv, "50", "80", 65, 50)
    }

    @Test
    fun stressShowsTheMaxMinAndAverageOfEachPeriod() {
        val me = signIn()
        LitePal.saveAll(listOf(stress(me, at(0, 8, 0), 30), stress(me, at(0, 8, 1), 50), stress(me, at(-1, 10), 70),
            stress(me + 1, at(0, 9), 99)))
        val screen = Robolectric.buildActivity(PressureActivity::class.java).setup().get()
        val pages = listOf(screen.dayFragment, screen.weekFragment, screen.monthFragment)
        expectShown("50") { card(pages[0], R.string.max_pressure) }
        assertEquals("30", card(pages[0], R.string.min_pressure))
        // One point a minute with a reading.
        assertEquals(2, pages[0].binding.lineChart.data.getDataSetByIndex(0).entryCount)
        // Today (30 + 50) / 2 = 40, yesterday 70, both days 55; the other user's 99 must not raise
        // the max.
        periods(screen, pages, R.string.average_pressure, "40", "70", 55, 40)
    }

    @Test
    fun bodyTemperatureSwitchesToItsWeekAndMonth() {
        val me = signIn()
        // The unit is set before the activity is built, so its fragments format the stored values
        // in unit 0 from the start.
        AppPreferences.setTemperatureUnit(0)
        LitePal.saveAll(listOf(temp(me, at(0, 8), 36.6f), temp(me, at(-1, 10), 37.0f)))
        val screen = Robolectric.buildActivity(TemperatureActivity::class.java).setup().get()
        val name = R.string.average_finger_temperature
        expectShown("36.6") { card(screen.dayFragment, name) }
        screen.findViewById<View>(R.id.radioWeek).performClick()
        // With yesterday in the week the average is (36.6 + 37.0) / 2 = 36.8; otherwise it is only
        // today's 36.6.
        expectShown(if (inThisWeek(-1)) "36.8" else "36.6") { card(screen.weekFragment, name) }
        screen.findViewById<View>(R.id.radioMonth).performClick()
        expectShown(if (inThisMonth(-1)) "36.8" else "36.6") { card(screen.monthFragment, name) }
    }

    /** The card `name` of today, of yesterday (prev) and today again (next), of the week and of the month (withYesterday when they hold it). */
    private fun periods(screen: Activity, pages: List<Fragment>, name: Int, today: String, yesterday: String,
                        withYesterday: Int, withoutYesterday: Int) {
        expectShown(today) { card(pages[0], name) }
        // prev moves the same day fragment to the day before, so its card must change in place.
        click(pages[0], R.id.prev)
        expectShown(yesterday) { card(pages[0], name) }
        // next must bring back today's figure, not keep yesterday's.
        click(pages[0], R.id.next)
        expectShown(today) { card(pages[0], name) }
        screen.findViewById<View>(R.id.radioWeek).performClick()
        // The expected figures are Ints, so the template turns them into the card's text. The
        // choice is made at run time because yesterday can lie in the previous week.
        expectShown("${if (inThisWeek(-1)) withYesterday else withoutYesterday}") { card(pages[1], name) }
        screen.findViewById<View>(R.id.radioMonth).performClick()
        // On the first of a month yesterday lies in the month before, so withoutYesterday is
        // expected.
        expectShown("${if (inThisMonth(-1)) withYesterday else withoutYesterday}") { card(pages[2], name) }
    }

    private fun bp(user: Int, time: Long, high: Int, low: Int) = BloodPressureData().apply {
        user_id = user; create_time = time; high_pressure = high; low_pressure = low
    }

    private fun spo2(user: Int, time: Long, value: Int) = BloodOxygenData().apply {
        user_id = user; create_time = time; blood_oxygen = value
    }

    /**
     * Only the user, the time and the value are set here and in the other helpers; the other
     * fields keep their defaults.
     */
    private fun hrv(user: Int, time: Long, value: Int) = HrvData().apply { user_id = user; create_time = time; hrv = value }

    private fun temp(user: Int, time: Long, value: Float) = TemperatureData().apply {
        user_id = user; create_time = time; temperature = value
    }

    private fun stress(user: Int, time: Long, value: Int) = PressureData().apply {
        user_id = user; create_time = time; pressure = value
    }
}
