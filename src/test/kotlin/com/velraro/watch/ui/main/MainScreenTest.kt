/*
 * Exercises MainActivity after a sign-in. It covers the tab shown at start and after each
 * navigation item or a "type" intent, and the delayed notification-access prompt. It also covers
 * weather sent to a WatchRig watch after a location arrives, the once-only app version upload,
 * ForcegroundService's notice and reconnect behaviour, and the double-back exit. Timing is driven
 * through the main looper with idle. Work on other threads is awaited with waitUntil or runUntil.
 * TestBackend's request log keeps requests from earlier tests, so counts are compared with a value
 * taken at the start of each test.
 */
package com.velraro.watch.ui.main

import android.Manifest
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.Fragment
import app.device2.AppPreferences
import app.home.HomeFragment
import app.mine.MineFragment
import app.sport.SportFragment
import app.ui.clicks.DeviceFragment
import app.viewmodel.NotificationListenerTip
import app.weather.WeatherSettingViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.config.WeatherConfig
import com.velraro.watch.service.ForcegroundService
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.view.MyViewPager
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen after login: its tabs, deferred start, weather, version upload, foreground service and exit. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var user: JsonObject

    @Before
    fun setUp() {
        user = TestBackend.signIn()["user"].asJsonObject
    }

    /**
     * idleFor runs every main-looper task due within the given span of virtual seconds. With 0,
     * only tasks already due run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * single fails if no tab, or more than one tab, has its visible hint set, so this also checks
     * that exactly one tab counts as shown.
     */
    private fun shownTab(main: MainActivity): Fragment = main.fragments.single { it.userVisibleHint }
    private fun appInfoUploads() = TestBackend.server.requests().count { it == "v2/recordCurrAppInfo" }

    @Test
    fun theMainScreenOpensOnTheHomeTabAndAsksForNotificationAccessASecondLater() {
        val main = start().get()
        assertEquals(0, main.findViewById<MyViewPager>(R.id.viewPager).currentItem)
        assertEquals(R.id.action_home, main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        assertTrue(shownTab(main) is HomeFragment)
        assertFalse(ShadowDialog.getShownDialogs().any { it is NotificationListenerTip })
        // One second of looper time brings the prompt, so it is posted with a delay rather than
        // shown on start.
        idle(1)
        assertTrue(ShadowDialog.getShownDialogs().any { it is NotificationListenerTip && it.isShowing })
    }

    @Test
    fun eachNavigationItemShowsItsTabAndTheTypeDeviceOpensTheDeviceTab() {
        val controller = start()
        val main = controller.get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Home comes last so the loop ends on it, and the "type" intent below must then switch
        // away from it.
        val tabs = listOf(R.id.action_sport to SportFragment::class.java, R.id.action_device to DeviceFragment::class.java,
            R.id.action_mine to MineFragment::class.java, R.id.action_home to HomeFragment::class.java)
        for ((item, tab) in tabs) {
            nav.findViewById<android.view.View>(item).performClick()
            idle()
            assertEquals(tab, shownTab(main).javaClass)
            assertTrue(shownTab(main).view!!.isShown)
        }
        // newIntent is delivered to the running activity; no second activity is created.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("type", "device"))
        idle()
        assertTrue(shownTab(main) is DeviceFragment)
        assertEquals(R.id.action_device, nav.selectedItemId)
    }

    @Test
    fun aLocationBringsTheWeatherOfThatPlaceFromTheBackendToTheWatch() {
        val rig = WatchRig().start()
        val main = rig.main
        // the weather setting screen's switch: weather goes to the watch
        WeatherSettingViewModel(app).saveWeatherConfig(WeatherConfig().apply { userId = rig.userId.toInt(); isChecked = true })
        // Waits until the saved setting reaches the activity's pushWeather flag before any
        // location is given.
        waitUntil { main.pushWeather }
        MainActivity.onLocationPermissionGranted(main)
        val london = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() }
        // simulateLocation hands the location to the listeners registered with the shadowed
        // LocationManager.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(london)
        // commands(0x0A) lists what the rig's watch recorded for that command. Its last entry is
        // compared value by value below.
        runUntil { rig.watch.commands(0x0A).isNotEmpty() }
        rig.stop()
        // London's answer, rain (雨: the icon table's 3) at 7 degrees, lows and highs 4-9, then rain 3-8 and 5-10
        assertEquals(listOf(0x0A, 3, 7, 4, 9, 3, 3, 8, 3, 5, 10, 0, 0, 0, 0), rig.watch.commands(0x0A).last().map { it.toInt() })
        // A non-zero pushWeatherTime shows that the push was recorded.
        assertTrue(AppPreferences.pushWeatherTime > 0)
    }

    @Test
    fun theAppVersionIsUploadedOnceAndNotOnTheNextStart() {
        // the server is shared by every test of the run: count from what earlier tests' starts sent
        val earlier = appInfoUploads()
        // The wait below expects two more getExtend requests after two starts, so this count marks
        // when the second start has reached the backend.
        val extends = TestBackend.server.requests().count { it == "getExtend" }
        val first = start()
        waitUntil { AppPreferences.lastAppVersion == "1.0" }
        assertEquals(earlier + 1, appInfoUploads())
        first.pause().stop().destroy()
        start()
        waitUntil { TestBackend.server.requests().count { it == "getExtend" } == extends + 2 }
        // Real time lets work off the main thread catch up. The looper is then idled so anything
        // posted back runs before the count is checked again.
        Thread.sleep(300)
        idle()
        // The count still holds only the first start's upload.
        assertEquals(earlier + 1, appInfoUploads())
    }

    @Test
    fun theForegroundServiceShowsItsNoticeAndReconnectsOnlyWhileTheAppIsInFront() {
        // This test stores status 1 and a MAC address in the user info, grants the permission and
        // turns Bluetooth on, all before MainActivity starts the service.
        user.addProperty("status", 1)
        user.addProperty("mac_address", "11:22:33:44:55:66")
        AppPreferences.userInfo = user.toString()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val controller = start()
        val started = shadowOf(app).nextStartedService
        assertEquals(ForcegroundService::class.java.name, started.component!!.className)
        // pause and stop put the activity in the background before the service is created.
        controller.pause().stop()

        val statuses = ArrayList<Int>()
        // Observed before the service is built so that no status it posts is missed.
        LiveEventBus.get<Int>("ble_connect_status").observeForever { statuses.add(it) }
        val service = Robolectric.buildService(ForcegroundService::class.java, started).create().startCommand(0, 1).get()
        val notice = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.notification_desc_disconnected), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        idle()
        // While the activity is stopped, no status 3 is posted.
        assertFalse(statuses.contains(3))
        controller.start()
        // Back in front, status 3 is posted within ten seconds of looper time.
        idle(10)
        assertTrue(statuses.contains(3))
    }

    @Test
    fun aSecondBackWithinTwoSecondsExits() {
        val main = start().get()
        // Both presses happen at the same virtual instant, well inside two seconds.
        main.onBackPressed()
        assertEquals(app.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
