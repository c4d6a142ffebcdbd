/*
 * Checks how body temperature readings are shown against the stored Celsius values and the unit
 * preference. Tests either save a reading or set up a simulated watch through WatchRig. They then
 * set the AppPreferences temperature unit, which the asserts show is 0 for Celsius and 1 for
 * Fahrenheit, and build TemperatureActivity. Finally they poll the view tree with cards and texts
 * until the expected figure appears. The unit is changed before each activity is built, and a new
 * activity is built for each unit rather than reusing the first.
 */
package com.velraro.watch.ui.home.temperature

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device2.AppPreferences
import app.device2.WatchUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.ui.home.HealthScreens
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Body temperature kept in Celsius, shown in the chosen unit; the screen's test asks the watch. */
@RunWith(RobolectricTestRunner::class)
class BodyTemperatureTest {
    private var user = 0

    @Before
    fun setUp() {
        // signIn returns the user id that is stored on the saved readings.
        user = HealthScreens.signIn()
    }

    /**
     * Searches depth-first for the first shown RecyclerView that holds at least one item and
     * returns its texts. It returns null while the list is hidden or empty, so waitUntil keeps
     * polling.
     */
    private fun cards(v: View): List<String>? {
        if (v is RecyclerView && v.isShown && (v.adapter?.itemCount ?: 0) > 0) return texts(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) cards(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Collects the text of every TextView under v in child order. Subclasses of TextView count
     * too, and other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDayPageShowsTheStoredReadingInTheChosenUnit() {
        TemperatureData().apply {
            user_id = user; temperature = 36.6f
            // Sets the hour to 8 on today's date and keeps the current minutes and seconds.
            // Dividing by 1000 is needed because create_time is in seconds. This places the
            // reading on today's day page.
            create_time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8) }.timeInMillis / 1000
        }.save()
        AppPreferences.setTemperatureUnit(0)
        val celsius = Robolectric.buildActivity(TemperatureActivity::class.java).setup().get()
        waitUntil { cards(celsius.window.decorView)?.contains("36.6") == true }
        AppPreferences.setTemperatureUnit(1)
        val fahrenheit = Robolectric.buildActivity(TemperatureActivity::class.java).setup().get()
        // 36.6 °C × 1.8 + 32 = 97.88, which is shown as 97.9.
        waitUntil { cards(fahrenheit.window.decorView)?.contains("97.9") == true }
    }

    @Test
    fun theTestShowsTheWatchsCelsiusReadingInTheChosenUnitAndStoresIt() {
        val w = WatchRig().start()
        // 372 tenths is 37.2 °C, and 37.2 × 1.8 + 32 = 98.96, which the screen shows as 99.0. The
        // stored value stays the raw 372.
        w.watch.temperatureTenths = 372
        AppPreferences.setTemperatureUnit(1)
        HealthScreens.measure(TemperatureActivity::class.java, "99.0")
        assertEquals(372, AppPreferences.handleBodyTemperature)
        w.stop()
    }

    @Test
    fun celsiusConvertsToFahrenheitOnlyWhenChosen() {
        AppPreferences.setTemperatureUnit(0)
        assertEquals(36.6f, WatchUtils.toDisplayTemperature(36.6f))
        AppPreferences.setTemperatureUnit(1)
        // 0 °C gives exactly 32 and 38 °C gives 100.4. 36.6 gives 97.88 and is expected as 97.9,
        // so the result is rounded to one decimal.
        assertEquals(listOf(97.9f, 32f, 100.4f), listOf(36.6f, 0f, 38f).map { WatchUtils.toDisplayTemperature(it) })
    }
}
