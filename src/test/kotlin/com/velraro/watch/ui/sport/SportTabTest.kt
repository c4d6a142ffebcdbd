/*
 * Tests the sport tab built by SportKit.sportTab. Its fragments list holds one SportTypeFragment
 * per type, each showing the server's distance total for that type in kilometres. Each page's
 * buttons either open DortaNixActivity for that type or, without location permission, start a
 * permission request.
 */
package com.velraro.watch.ui.sport

import android.Manifest
import app.sport.SportTypeFragment
import com.velraro.watch.ui.sport.record.DortaNixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sport tab: each type's total from the server, its records button, its start button's permission check. */
@RunWith(RobolectricTestRunner::class)
class SportTabTest {
    @Before
    fun setUp() = SportKit.signIn()

    @After
    fun tearDown() = SportKit.tearDown()

    @Test
    fun eachTypeShowsItsTotalAndOpensItsHistory() {
        SportKit.report(type = 1, metres = 5000)
        SportKit.report(type = 3, metres = 1234)
        // Type 3 gets two records, so its total is a sum.
        SportKit.report(type = 3, metres = 1000)
        val (host, tab) = SportKit.sportTab()
        val pages = tab.fragments.map { it as SportTypeFragment }
        // Page index is type minus one: 5000 m shows as "5.00", and 1234 + 1000 = 2234 m shows as
        // "2.23".
        settle { pages.map { it.binding.tvDistance.text.toString() } == listOf("5.00", "0.00", "2.23", "0.00") }

        pages[2].binding.tvJump.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(DortaNixActivity::class.java.name, opened.component!!.className)
        // The third page passes type 3 to the history screen.
        assertEquals(3, opened.getIntExtra("KEY_SPORT_TYPE", 0))
    }

    @Test
    fun startingWithoutLocationPermissionAsksForItInstead() {
        // This overrides the fine-location grant that setUp made.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (host, tab) = SportKit.sportTab()
        (tab.fragments[0] as SportTypeFragment).binding.ivStart.performClick()
        val asked = shadowOf(host).nextStartedActivity
        // Robolectric records a permission request as a started activity with this action and a
        // names extra.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.action)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!)
        assertNull(shadowOf(host).nextStartedActivity) // and no workout
    }
}
