/*
 * Tests how StartSportActivity computes a walk's figures. setUp gives the user a weight of 70, a
 * height of 180 and sex 1. walk() starts the activity and advances past the countdown. GPS fixes
 * are fed in with fix(), and the results are read from pathRecordModel and from the binding's
 * texts and bar colours.
 */
package com.velraro.watch.ui.sport

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.sport.map.SportAmapActivity
import com.velraro.watch.ui.sport.map.StartSportActivity
import com.velraro.watch.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The rules a workout's figures follow: distance, close fixes, pace, calories, signal bars, too short to record. */
@RunWith(RobolectricTestRunner::class)
class WorkoutRulesTest {
    @Before
    fun setUp() = SportKit.signIn { it.addProperty("weight", "70"); it.addProperty("height", 180); it.addProperty("sex", 1) }

    @After
    fun tearDown() = SportKit.tearDown()

    private fun walk(): StartSportActivity = SportKit.start(Robolectric.buildActivity(StartSportActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StartSportActivity::class.java).putExtra("type", 2))).countedDown()

    /**
     * Reads each bar's background colour; the cast throws if a bar has no ColorDrawable.
     */
    private fun bars(vararg views: View) = views.map { (it.background as ColorDrawable).color }

    @Test
    fun distanceSumsTheLegsBetweenFixesAtLeastTenMetresApart() {
        val workout = walk()
        fix(39.9)
        fix(39.90005) // 5.6 m from the last kept fix: dropped
        fix(39.90008) // 8.9 m: dropped
        fix(39.90012) // 13.3 m: kept, the small steps added up
        fix(39.90030) // 20 m on: kept
        // Only the kept fixes become samples.
        assertEquals(listOf(39.9, 39.90012, 39.9003), workout.pathRecordModel.samples.map { it.latitude })
        val total = metres(39.9, 39.90012) + metres(39.90012, 39.9003)
        assertEquals(total, workout.pathRecordModel.total, 0.01f)
        // About 33 m in total, shown in kilometres as "0.03".
        assertEquals("0.03", workout.binding.tvDistance.text)
    }

    @Test
    fun paceFollowsTheSpeedAndCaloriesTheWeightAndStride() {
        val workout = walk()
        fix(39.9)
        assertEquals("---", workout.binding.tvDistribute.text) // standing: under 4 km/h
        // A real sleep makes the second GPS fix at least a second later; otherwise the
        // whole-second difference below would be 0.
        Thread.sleep(1000)
        fix(39.9002)
        val (first, second) = workout.pathRecordModel.samples
        // 39.9 to 39.9002 is about 22.2 m, so over 1 s the speed is about 22.2 m/s.
        val speed = metres(39.9, 39.9002) / ((second.createTime - first.createTime) / 1000) // m/s over whole seconds
        // 1000 / 22.2 ≈ 45 s per km, which shows as 0'45".
        val pace = (1000 / speed).toInt() // seconds per km
        assertEquals("${pace / 60}'${pace % 60}\"", workout.binding.tvDistribute.text)
        // kcal = (0.000693 * weight + 0.005895) * steps, steps = distance / (0.415 * height cm / 100) for a man
        val kcal = (0.000693f * 70 + 0.005895f) * (metres(39.9, 39.9002) / 0.747f).toInt()
        assertEquals(String.format(Locale.ENGLISH, "%.2f", kcal), workout.binding.tvCalorie.text)
    }

    @Test
    fun moreSignalBarsLightAsTheFixGetsMoreAccurateOnBothScreens() {
        val workout = walk()
        val (lit, dim) = workout.getColor(R.color.white) to workout.getColor(R.color.color_7d868d)
        val b = workout.binding
        // Accuracy 250 lights one bar, 150 lights two, and 5 lights all three.
        fix(39.9, accuracy = 250f)
        assertEquals(listOf(lit, dim, dim), bars(b.gps1, b.gps2, b.gps3))
        fix(39.9002, accuracy = 150f)
        assertEquals(listOf(lit, lit, dim), bars(b.gps1, b.gps2, b.gps3))

        b.ivMap.performClick()
        // The map screen is built from the intent the map button started.
        val map = SportKit.start(Robolectric.buildActivity(SportAmapActivity::class.java, shadowOf(workout).nextStartedActivity))
        fix(39.9004, accuracy = 5f) // arrives while the map (which cannot draw here) is not ready
        assertEquals(listOf(lit, lit, lit), bars(b.gps1, b.gps2, b.gps3))
        val mb = map.binding
        // The map screen's bars update later, so the test waits for its third bar to turn black.
        waitUntil { (mb.gps3.background as? ColorDrawable)?.color == map.getColor(R.color.black) }
        assertEquals(listOf(map.getColor(R.color.black), map.getColor(R.color.black)), bars(mb.gps1, mb.gps2))
    }

    @Test
    fun aWorkoutUnderTenMetresEndsWithoutARecord() {
        val workout = walk()
        fix(39.9)
        // The second GPS fix is only 5.6 m on and is dropped, so the distance stays under ten
        // metres.
        fix(39.90005)
        workout.binding.ivPause.performClick()
        // The workout is paused and the clock advanced before the stop button is held.
        idle(1000)
        workout.holdStop()
        assertEquals(true, workout.isFinishing)
        assertEquals(workout.getString(R.string.sport_time_too_short), ShadowToast.getTextOfLatestToast())
        // The server must hold no records for type 0, so nothing was reported.
        assertEquals(0, SportKit.sportData(type = 0)["header"].asJsonObject["count"].asInt)
    }
}
