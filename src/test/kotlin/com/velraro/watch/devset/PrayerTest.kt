/*
 * Checks the prayer screen against one fixed phone location. It grants the location permissions,
 * enables the network provider and gives it a known fix, then waits until all six prayer times
 * have filled in. It finally switches between the compass and prayer tabs, checking which fragment
 * fills the container and which tab is selected.
 */
package com.velraro.watch.devset

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import app.device.CompassFragment
import app.device.PrayerFragment
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.device.prayer.PrayerActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Prayer times for the phone's last location from the prayer API's stand-in, and the prayer / compass tabs. */
@RunWith(RobolectricTestRunner::class)
class PrayerTest {
    @Test
    fun thePrayerTimesForTheLocationShowAndEachTabOpensItsOwnPage() {
        // Clears backend state left by earlier tests.
        TestBackend.reset()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The simulated fix becomes the network provider's latest location, which the screen can
        // read.
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 21.42; longitude = 39.83 })

        val prayer = Robolectric.buildActivity(PrayerActivity::class.java).setup().get()
        // A lambda rather than a value, because switching tabs puts a different fragment in the
        // container.
        val page = { prayer.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        // The wait is on isha, the last row; the assertions below check all six.
        waitUntil { (page() as? PrayerFragment)?.binding?.isha?.rightContent.orEmpty().isNotEmpty() }
        val b = (page() as PrayerFragment).binding
        val times = listOf(b.fajr, b.sunrise, b.dhuhr, b.asr, b.maghrib, b.isha).map { it.rightContent }
        // The list itself is the failure message, so a time in the wrong format shows in the
        // report.
        assertTrue(times.toString(), times.all { it.matches(Regex("\\d\\d:\\d\\d")) })
        // Zero-padded HH:mm strings sort in clock order ("04:30" before "12:05"), so the list
        // equals its sorted copy only if the times run from fajr to isha without going back.
        assertEquals(times.sorted(), times)

        prayer.findViewById<View>(R.id.tv_compass).performClick()
        waitUntil { page() is CompassFragment }
        assertTrue(prayer.findViewById<View>(R.id.tv_compass).isSelected)
        prayer.findViewById<View>(R.id.tv_prayer).performClick()
        waitUntil { page() is PrayerFragment }
        assertTrue(prayer.findViewById<View>(R.id.tv_prayer).isSelected)
    }
}
