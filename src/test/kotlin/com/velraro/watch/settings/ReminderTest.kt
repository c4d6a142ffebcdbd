/*
 * Tests three reminder screens the same way: open the screen from the device tab, wait until a
 * field shows a value, turn the switch on, choose values with w.pick, and press OK. Each test then
 * checks three things: the last frame the watch got for its command, the LitePal row for this
 * user, and that opening the screen again shows the saved values. Times are stored as minutes from
 * midnight, while frames carry separate hour and minute bytes.
 */
package com.velraro.watch.settings

import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.text
import android.view.View
import android.widget.CompoundButton
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig
import com.velraro.watch.model.db.config.NotDisturbConfig
import com.velraro.watch.model.db.config.SedentaryReminderConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

/** Do-not-disturb, sedentary and drink-water reminders: saved, sent to the watch and shown again. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    /**
     * Throws if the screen stored no row of this type for the user, which fails the test.
     */
    private fun <T> stored(type: Class<T>): T = LitePal.where("userId == ?", w.userId).findFirst(type)!!

    private fun click(screen: android.app.Activity, id: Int) = screen.findViewById<View>(id).performClick()

    @Test
    fun doNotDisturbWindowIsStoredSentAndShownAgain() {
        val screen = w.open(R.id.no_disturb_mode)
        // The clicks wait until the screen shows a start time.
        runUntil { text(screen, R.id.tv_start_time).isNotEmpty() }
        click(screen, R.id.common_switch)
        click(screen, R.id.rl_start_time)
        w.pick(23, 15)
        click(screen, R.id.rl_end_time)
        w.pick(6, 30)
        click(screen, R.id.tv_ok)

        runUntil { w.watch.commands(0x17).isNotEmpty() }
        // The frame holds the command, on, start 23:15 and end 06:30, so the window crosses
        // midnight.
        assertEquals(listOf<Byte>(0x17, 1, 23, 15, 6, 30), w.watch.commands(0x17).last().toList())
        val config = stored(NotDisturbConfig::class.java)
        // 23 * 60 + 15 = 1395 and 6 * 60 + 30 = 390.
        assertEquals(listOf(true, 23 * 60 + 15, 6 * 60 + 30), listOf(config.isChecked, config.startTime, config.endTime))
        val again = w.open(R.id.no_disturb_mode)
        runUntil { text(again, R.id.tv_start_time) == "23:15" }
        assertEquals("06:30", text(again, R.id.tv_end_time))
        assertTrue(again.findViewById<CompoundButton>(R.id.common_switch).isChecked)
    }

    @Test
    fun sedentaryReminderIsStoredSentAndShownAgain() {
        val screen = w.open(R.id.long_down_notify)
        runUntil { text(screen, R.id.tv_interval).isNotEmpty() }
        click(screen, R.id.common_switch)
        click(screen, R.id.rl_interval)
        // pick takes a list position here. Position 5 is 30 minutes and position 2 is 300 steps,
        // matching the stored values checked below.
        w.pick(5) // 30 minutes
        click(screen, R.id.rl_step_threshold)
        w.pick(2) // 300 steps
        click(screen, R.id.tv_ok)

        runUntil { w.watch.commands(0x0D).isNotEmpty() }
        // on, 08:00-22:00, every 30 minutes, quiet 12:00-14:00, 300 steps
        assertEquals(listOf<Byte>(0x0D, 1, 8, 0, 22, 0, 30, 12, 0, 14, 0, 1, 44), w.watch.commands(0x0D).last().toList())
        val config = stored(SedentaryReminderConfig::class.java)
        assertEquals(listOf(true, 30, 300), listOf(config.isChecked, config.interval, config.stepThreshold))
        val again = w.open(R.id.long_down_notify)
        // The sedentary labels are matched with contains, while the drink-water interval below
        // must equal 45 exactly.
        runUntil { text(again, R.id.tv_interval).contains("30") }
        assertTrue(text(again, R.id.tv_step_threshold).contains("300"))
        assertTrue(again.findViewById<CompoundButton>(R.id.common_switch).isChecked)
    }

    @Test
    fun drinkWaterReminderIsStoredSentAndShownAgain() {
        val screen = w.open(R.id.water_notify)
        runUntil { text(screen, R.id.tv_interval).isNotEmpty() }
        click(screen, R.id.common_switch)
        click(screen, R.id.rl_interval)
        w.pick(8) // 45 minutes
        click(screen, R.id.tv_ok)

        runUntil { w.watch.commands(0x14).isNotEmpty() }
        // Uses the same layout as the sedentary frame without its two step bytes: on, 08:00 to
        // 22:00, every 45 minutes, quiet 12:00 to 14:00.
        assertEquals(listOf<Byte>(0x14, 1, 8, 0, 22, 0, 45, 12, 0, 14, 0), w.watch.commands(0x14).last().toList())
        val config = stored(DrinkWaterReminderConfig::class.java)
        assertEquals(listOf(true, 45), listOf(config.isChecked, config.interval))
        val again = w.open(R.id.water_notify)
        runUntil { text(again, R.id.tv_interval) == "45" }
        assertTrue(again.findViewById<CompoundButton>(R.id.common_switch).isChecked)
    }
}
