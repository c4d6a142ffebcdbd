/*
 * Drives the app's settings screens against the rig's watch and checks three outcomes for each
 * setting: the value saved in the LitePal store or AppPreferences, the command bytes the watch
 * recorded, and what a freshly opened screen shows. Each test opens a screen through the rig,
 * clicks its views, and waits with runUntil for storage or link traffic before asserting. The rig
 * is started before and stopped after every test.
 */
package com.velraro.watch.settings

import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.text
import android.view.View
import android.widget.CompoundButton
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.config.CaltaRoConfig
import com.velraro.watch.model.db.config.HandupScreenConfig
import com.velraro.watch.model.db.config.WeatherConfig
import com.velraro.watch.ui.device.weather.WeatherSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

/** Weather push and unit, units, periodic measurements, heart monitor and hand-up screen against the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class WatchSettingsTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    /**
     * Returns the first config row of the given table for the rig's user, or null until one has
     * been saved, so tests poll on it rather than assert at once.
     */
    private fun <T> stored(type: Class<T>): T? = LitePal.where("userId == ?", w.userId).findFirst(type)

    private fun checked(screen: android.app.Activity, id: Int) = screen.findViewById<CompoundButton>(id).isChecked

    @Test
    fun weatherPushSwitchIsStoredAndTheUnitReachesTheWatch() {
        val screen = w.open(R.id.ci_weathercast) as WeatherSettingActivity
        // The switch is clicked only after the screen holds its config.
        runUntil { screen.weatherConfig != null }
        screen.findViewById<View>(R.id.common_switch).performClick()
        // One click is expected to store weatherSwitch 0, so the test relies on weather push
        // starting switched on.
        runUntil { stored(WeatherConfig::class.java)?.weatherSwitch == 0 }

        screen.findViewById<View>(R.id.rl_temperature_unit).performClick()
        // The unit choice is made on the activity this click started, which started() returns.
        val unit = w.started<android.app.Activity>()
        unit.findViewById<View>(R.id.tv_fahrenheit).performClick()
        runUntil { w.watch.commands(0x18).isNotEmpty() }
        // The second byte of the last 0x18 command is the chosen unit, the same 1 that
        // AppPreferences stores for Fahrenheit.
        assertEquals(listOf<Byte>(0x18, 1), w.watch.commands(0x18).last().toList())
        assertEquals(1, AppPreferences.weatherTemperatureUnit)

        val again = w.open(R.id.ci_weathercast) as WeatherSettingActivity
        runUntil { again.weatherConfig != null }
        assertFalse(checked(again, R.id.common_switch))
    }

    @Test
    fun unitsAreStoredAndShownAgain() {
        val screen = w.open(R.id.unit_setting)
        screen.findViewById<View>(R.id.rl_metric_english_unit).performClick()
        // pick(n) chooses the option at index n in the dialog the click opened: index 1 is stored
        // as metricEnglishUnit 1, and index 0 as temperatureUnit 0.
        w.pick(1)
        screen.findViewById<View>(R.id.rl_temperature_unit).performClick()
        w.pick(0)
        assertEquals(1 to 0, AppPreferences.metricEnglishUnit to AppPreferences.temperatureUnit)

        val again = w.open(R.id.unit_setting)
        assertEquals(again.getString(R.string.str_unit_english), text(again, R.id.tv_metric_english_unit))
        assertEquals(again.getString(R.string.str_temperature_unit_sheshidu), text(again, R.id.tv_temperature_unit))
    }

    @Test
    fun periodicMeasurementsAreStoredAndSent() {
        val screen = w.open(R.id.auto_test_setting)
        screen.findViewById<View>(R.id.tv_heart_interval).performClick()
        w.pick(3) // every 2 hours
        // Option 3 reaches the watch as 120 minutes in the first autoTest row, and the reopened
        // screen shows it as "2.0", that is 120 / 60 hours.
        runUntil { w.watch.autoTest[0][1] == 120 }
        // The expected state is the opposite of the current one, so the test holds from either
        // start; the watch's second autoTest row reports it as 1 or 0.
        val bloodOxygen = !checked(screen, R.id.switch_blood_oxygen)
        screen.findViewById<View>(R.id.switch_blood_oxygen).performClick()
        runUntil { w.watch.autoTest[1][0] == (if (bloodOxygen) 1 else 0) }
        assertEquals(120, AppPreferences.autoTestHeartInterval)
        assertEquals(bloodOxygen, AppPreferences.autoTestBloodOxygenFeature)

        val again = w.open(R.id.auto_test_setting)
        assertEquals("2.0", text(again, R.id.tv_heart_interval))
        assertEquals(bloodOxygen, checked(again, R.id.switch_blood_oxygen))
    }

    @Test
    fun heartMonitorIsStoredSentAndShownAgain() {
        val screen = w.open(R.id.heart_test)
        runUntil { text(screen, R.id.tv_frequency).isNotEmpty() }
        // Turns the monitor on only when it is off, so the stored isChecked is true whatever the
        // starting state.
        if (!checked(screen, R.id.common_switch)) screen.findViewById<View>(R.id.common_switch).performClick()
        screen.findViewById<View>(R.id.rl_start_time).performClick()
        w.pick(1) // every 60 minutes
        screen.findViewById<View>(R.id.tv_ok).performClick()

        runUntil { w.watch.commands(0x06).isNotEmpty() }
        // The 0x06 command ends with the chosen 60 minutes, and the stored config holds the same
        // frequency.
        assertEquals(listOf<Byte>(0x06, 0, 60), w.watch.commands(0x06).last().toList())
        assertEquals(true to 60, stored(CaltaRoConfig::class.java)!!.let { it.isChecked to it.frequency })
        val again = w.open(R.id.heart_test)
        runUntil { text(again, R.id.tv_frequency) == "60" }
        assertTrue(checked(again, R.id.common_switch))
    }

    @Test
    fun handUpScreenSwitchIsStoredAndSent() {
        val tab = w.deviceTab()
        // The row must be visible and its config stored before the switch is read, because the
        // expected value is taken from its current state.
        runUntil { tab.findViewById<View>(R.id.handup_screen).visibility == View.VISIBLE && stored(HandupScreenConfig::class.java) != null }
        val on = !tab.findViewById<CompoundButton>(R.id.handup_screen_switch).isChecked
        tab.findViewById<View>(R.id.handup_screen_switch).performClick()
        runUntil { w.watch.commands(0x13).isNotEmpty() }
        // The second byte of the 0x13 command is 1 when the click turned the switch on and 0 when
        // it turned it off; the other bytes are expected to be the same either way.
        assertEquals(listOf<Byte>(0x13, if (on) 1 else 0, 0, 0, 23, 59), w.watch.commands(0x13).last().toList())
        assertEquals(on, stored(HandupScreenConfig::class.java)!!.isChecked)
    }
}
