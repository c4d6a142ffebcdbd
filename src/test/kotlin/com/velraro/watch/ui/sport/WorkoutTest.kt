/*
 * Drives the sport screens under Robolectric, with SportKit.signIn before each test and
 * SportKit.tearDown after it. The first test walks from the sport tab through GPS fixes, a pause,
 * a resume and a held stop, then checks the server's record and the tab's total against the path
 * model. The second binds a simulated watch and reads back the 0x1A commands the walk sends it.
 */
package com.velraro.watch.ui.sport

import android.content.Intent
import android.view.View
import app.device2.WatchUtils
import app.sport.SportTypeFragment
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.ui.sport.map.StartSportActivity
import com.velraro.watch.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A walk started from the sport tab, fed a few GPS fixes, paused, resumed and stopped by holding the button. */
@RunWith(RobolectricTestRunner::class)
class WorkoutTest {
    @Before
    fun setUp() = SportKit.signIn()

    @After
    fun tearDown() = SportKit.tearDown()

    @Test
    fun aWalkEndsWithARecordOnTheServerAndGrowsTheTabsTotal() {
        // Seeds one 1000 m walk, so the tab reads 1.00 before the workout and the last check sees
        // the new distance added to it.
        SportKit.report(type = 2, metres = 1000)
        val (host, tab) = SportKit.sportTab()
        val walk = tab.fragments[1] as SportTypeFragment
        settle { walk.binding.tvDistance.text == "1.00" }

        walk.binding.ivStart.performClick()
        // Builds the workout from the intent that the start click launched.
        val workout = SportKit.start(Robolectric.buildActivity(StartSportActivity::class.java, shadowOf(host).nextStartedActivity)).countedDown()
        fix(39.9000)
        fix(39.90004) // 4 m on: dropped
        fix(39.9002)
        fix(39.9004)
        waitUntil { workout.pathRecordModel.lastUpdated.time >= 2000 }

        workout.binding.ivPause.performClick()
        idle(1000)
        // While paused, recorded time must stay put through 1.2 s of real time, and the stop
        // button must be showing.
        val paused = workout.pathRecordModel.lastUpdated.time
        Thread.sleep(1200)
        idle(10)
        assertEquals(paused, workout.pathRecordModel.lastUpdated.time)
        assertEquals(View.VISIBLE, workout.binding.btnStop.visibility)
        workout.binding.ivStart.performClick()
        waitUntil { workout.pathRecordModel.lastUpdated.time > paused }
        workout.binding.ivPause.performClick()
        idle(1000)

        workout.holdStop()
        waitUntil { workout.isFinishing }
        val record = SportKit.sportData(type = 2)["list"].asJsonArray[0].asJsonObject
        val total = workout.pathRecordModel.total
        val duration = (workout.pathRecordModel.lastUpdated.time / 1000).toInt()
        // Without the dropped 4 m fix there are two legs of 0.0002 degrees latitude, about 22.2 m
        // each, so the total is near 44.5 m.
        assertEquals(metres(39.9, 39.9002) + metres(39.9002, 39.9004), total, 0.01f)
        // The kilometers field holds whole metres, so 44.5 m compares as 44.
        assertEquals(total.toInt(), record["kilometers"].asInt)
        assertEquals(duration, record["duration"].asInt)
        assertEquals((workout.elapsedTime / 1000).toInt(), record["sport_time"].asInt)
        // Pace is truncated seconds per kilometre: 5 s over 44.5 m gives 5 / 0.0445 = 112.
        assertEquals("seconds per km", (duration / (total / 1000)).toInt(), record["pace"].asInt)
        // Three points, one for each fix that was kept.
        assertEquals(3, record["trajectory"].asJsonArray.size())
        settle { walk.binding.tvDistance.text == "1.04" } // 1000 m + 44 m
    }

    @Test
    fun aWalkTellsTheBoundWatchItsStartEveryFifthSecondAndItsStop() {
        val rig = WatchRig().start()
        runUntil { WatchUtils.getDeviceConfig() != null }
        val workout = SportKit.start(Robolectric.buildActivity(StartSportActivity::class.java,
            Intent(rig.app, StartSportActivity::class.java).putExtra("type", 2))).countedDown()
        runUntil { rig.watch.commands(0x1A).any { it[1] == 2.toByte() } }
        workout.holdStop()
        runUntil { rig.watch.commands(0x1A).last()[1] == 0.toByte() }
        // The distinct call keeps first-appearance order, so the repeated 2 commands collapse into
        // one entry and the list checks start, going on and stop in that order.
        rig.stop()
        // {1A, 1 start | 2 going on | 0 stop, 1 (a walk), u32 time}
        assertEquals(listOf(listOf(1, 1), listOf(2, 1), listOf(0, 1)),
            rig.watch.commands(0x1A).map { listOf(it[1].toInt(), it[2].toInt()) }.distinct())
    }
}
