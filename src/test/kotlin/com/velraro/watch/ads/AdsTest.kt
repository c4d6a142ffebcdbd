/*
 * Before each test, setUp resets the backend and the preferences, accepts the privacy agreement
 * and clears the shared interstitial flag. The limits come either from the backend through
 * setAdLimits, which only reach the app when startMain waits for the main screen's ad config, or
 * straight from AppPreferences. splashShown runs the welcome screen through one full splash period
 * and reports whether the splash container got a child. started drains the intents an activity has
 * launched so far.
 */
package com.velraro.watch.ads

import adstate.AdShowState
import android.os.Looper
import android.view.ViewGroup
import app.device2.AppPreferences
import com.anythink.splashad.api.ATSplashAd
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.ui.welcome.BackToFrontSplashActivity
import com.velraro.watch.ui.welcome.WelcomeActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.TimeZone

/** The ads: the splash and the main screen's interstitial under their daily limits, the back-to-front splash, limits from getExtend. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun setUp() {
        TestBackend.reset()
        AppPreferences.privacy = true
        App.instance.initData(true) // what accepting the agreement does
        // This flag is static, so without this line an interstitial left open by one test would
        // still count as showing in the next.
        AdShowState.isInterstitialShowing = false
    }

    /**
     * idleFor moves the main looper's clock on by ms and runs whatever falls due; with 0 it runs
     * only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A start of the main screen (its tabs not laid out), which asks getExtend for the limits of the next starts. */
    private fun startMain(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume()
        // The config is answered on another thread, so waitUntil keeps pumping the main looper
        // until the view model holds it.
        waitUntil { main.get().viewModel.adConfigLiveData.value != null }
        return main
    }

    /** The screens started since the last call. */
    private fun started(activity: android.app.Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()

    /** Starts the welcome screen; true when it showed the splash placeholder before going on to login. */
    private fun splashShown(): Boolean {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        // While the placeholder is shown, no next screen may have started yet.
        val shown = welcome.findViewById<ViewGroup>(R.id.splash_container).childCount > 0
        if (shown) assertNull(shadowOf(welcome).peekNextStartedActivity())
        // Once the clock has moved past the splash time, login must have been started whether or
        // not a splash was shown.
        idle(ATSplashAd.SHOW_MS)
        assertEquals(LoginActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        return shown
    }

    @Test
    fun theSplashShowsUntilTheDaysLimitFromTheBackend() {
        TestBackend.server.setAdLimits(0, 2, 0, 0, 0)
        startMain()
        // List(3) calls splashShown three times in order, and with these limits only the third
        // start of the day goes without a splash.
        assertEquals(listOf(true, true, false), List(3) { splashShown() })
    }

    @Test
    fun theSplashCountStartsOverTheNextDay() {
        val zone = TimeZone.getDefault()
        try {
            // The limit is set directly here, so no main screen has to be started to learn it.
            AppPreferences.splashAdMax = 1
            // GMT-12 and GMT+14 are 26 hours apart, so at any instant the local date under +14 is
            // later than under -12, and the count must start over.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"))
            assertEquals(listOf(true, false), List(2) { splashShown() })
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00")) // the phone's date is a day on
            assertTrue(splashShown())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun comingBackAfterTheIntervalShowsTheBackToFrontSplash() {
        TestBackend.server.setAdLimits(0, 0, 0, 1, 30)
        val main = startMain()
        // This empties the screens the first start launched, so that started() after each restart
        // sees only the new ones.
        started(main.get())
        main.pause().stop()
        // The first absence is 29 s, just under the 30 s the test expects the splash to wait for.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29))
        main.restart().resume()
        assertFalse(BackToFrontSplashActivity::class.java.name in started(main.get()))
        main.pause().stop()
        // The second absence is exactly 30 s, which the test expects to be enough.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        main.restart().resume()
        assertTrue(BackToFrontSplashActivity::class.java.name in started(main.get()))
        // Robolectric only records the started intent, so the test builds the splash screen itself
        // to check what it shows.
        val splash = Robolectric.buildActivity(BackToFrontSplashActivity::class.java).setup().get()
        idle()
        assertEquals(1, splash.findViewById<ViewGroup>(R.id.splash_container).childCount)
        idle(ATSplashAd.SHOW_MS)
        // After the splash time has passed, the splash screen finishes on its own.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theInterstitialShowsUntilTheDaysLimit() {
        TestBackend.server.setAdLimits(0, 0, 1, 0, 0)
        startMain().pause().stop().destroy() // the first start learns the limit
        startMain()
        // The second start shows the interstitial, tracked by the shared flag.
        assertTrue(AdShowState.isInterstitialShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // Idling after the dismiss lets the dialog's dismissal clear the flag.
        idle()
        assertFalse(AdShowState.isInterstitialShowing)
        // A third start gets no interstitial, because the day's limit of one has already been
        // used.
        startMain()
        assertFalse(AdShowState.isInterstitialShowing)
    }
}
