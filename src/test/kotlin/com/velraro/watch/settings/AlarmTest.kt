/*
 * Tests the alarm list (BravaZoActivity) and the edit screen (ClockEditActivity) by clicking their
 * views. It then checks that three places agree: the 0x0E frames the watch recorded, this user's
 * BravaZoConfig rows in LitePal, and the rows the list shows. Each test gets a started WatchRig.
 * w.settle is called between clicks and before RecyclerView children are read. The first test adds
 * one alarm; the second seeds five, meets the limit, deletes one and switches another.
 */
package com.velraro.watch.settings

import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.text
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.ui.device.clock.BravaZoActivity
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Alarms: the list and edit screens against the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    /**
     * Returns only this user's alarms, ordered by clockId ascending, so the list comparisons in
     * the tests follow id order.
     */
    private fun alarms() = LitePal.where("userId == ?", w.userId).order("clockId asc").find(BravaZoConfig::class.java)

    @Test
    fun aNewAlarmIsStoredSentAndListed() {
        val list = w.open(R.id.clock_notify) as BravaZoActivity
        list.findViewById<View>(R.id.iv_add_alarm).performClick()
        val edit = w.started<ClockEditActivity>()
        val week = edit.findViewById<RecyclerView>(R.id.recycler_view_week)
        runUntil { week.childCount == 7 }
        // Picker positions equal the values: position 6 is hour 6 and position 45 is minute 45,
        // which gives the 06:45 checked below.
        edit.findViewById<WheelPicker>(R.id.hour_picker).setSelectedItemPosition(6)
        edit.findViewById<WheelPicker>(R.id.minute_picker).setSelectedItemPosition(45)
        // Children 0 and 2 of the week row set bits 0 and 2, so the weekday byte in the frame is
        // 0b101.
        week.getChildAt(0).performClick()
        w.settle()
        week.getChildAt(2).performClick()
        w.settle()
        edit.findViewById<EditText>(R.id.edit_tag).setText("Gym")
        edit.findViewById<View>(R.id.fl_save).performClick()

        runUntil { w.watch.commands(0x0E).isNotEmpty() }
        // id 1, on, 06:45, Monday and Wednesday
        assertEquals(listOf<Byte>(0x0E, 1, 1, 6, 45, 0b101, 0, 0, 0), w.watch.commands(0x0E).last().toList())
        // Time is stored as minutes from midnight: 6 * 60 + 45 = 405.
        assertEquals(listOf("Gym" to 6 * 60 + 45), alarms().map { it.label to it.time })
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.adapter.data.size == 1 }
        w.settle()
        assertEquals("06:45", text(rows.getChildAt(0), R.id.tv_time))
        assertEquals("Gym", text(rows.getChildAt(0), R.id.tv_label))
    }

    @Test
    fun fiveAlarmsAtMostAndEachRowActsOnItsOwnAlarm() {
        // Seeds clockId 1 to 5 at 60 * (6 + id) minutes, so id 1 is 07:00 and id 3 is 540, or
        // 09:00. Only odd ids are on.
        for (id in 1..5) BravaZoConfig().apply {
            userId = w.userId.toInt(); clockId = id; time = 60 * (6 + id); isChecked = id % 2 == 1
        }.save()
        val list = w.open(R.id.clock_notify) as BravaZoActivity
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.adapter.data.size == 5 }
        w.settle()

        list.findViewById<View>(R.id.iv_add_alarm).performClick()
        // With five alarms stored, the add button starts no activity and only shows the
        // clock_num_is_max toast.
        assertNull(shadowOf(w.app).nextStartedActivity)
        assertEquals(list.getString(R.string.clock_num_is_max), ShadowToast.getTextOfLatestToast())

        // deleting the first alarm turns it off on the watch; the rows then show alarms 2 to 5
        rows.getChildAt(0).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        runUntil { list.adapter.data.size == 4 && w.watch.commands(0x0E).isNotEmpty() }
        w.settle()
        assertEquals(listOf(2, 3, 4, 5), alarms().map { it.clockId })
        assertEquals(listOf(false, true, false, true), alarms().map { it.isChecked })
        // The set holds one frame: alarm 1 at 07:00 with its on byte 0. None of the four remaining
        // alarms is sent.
        assertEquals(setOf(listOf<Byte>(0x0E, 1, 0, 7, 0, 0x80.toByte(), 0, 0, 0)), w.watch.commands(0x0E).map { it.toList() }.toSet())

        // the second row, reused, now switches alarm 3
        rows.getChildAt(1).findViewById<View>(R.id.common_switch).performClick()
        runUntil { w.watch.commands(0x0E).any { it[1] == 3.toByte() } }
        assertEquals(listOf<Byte>(0x0E, 3, 0, 9, 0, 0x80.toByte(), 0, 0, 0), w.watch.commands(0x0E).last().toList())
        // Alarm 3 started on as an odd id. The switch turns it off, which leaves alarm 5 as the
        // only one on.
        assertEquals(listOf(false, false, false, true), alarms().map { it.isChecked })
    }
}
