/*
 * Checks where the welcome and agreement screens send the user, under Robolectric. Each test
 * builds a fresh activity and reads the next started activity and the finishing state from its
 * shadow. AppPreferences.privacy is the acceptance flag that the routing reads and the agree and
 * refuse buttons set.
 */
package com.velraro.watch.ui.welcome

import android.os.Looper
import android.widget.Button
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.ui.welcome.agreement.AskAgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start: the welcome screen routes by the privacy acceptance and the saved token. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    /**
     * Advances the main looper's clock by 2 s and runs whatever is due, so work that
     * WelcomeActivity posts or delays by up to 2 s has run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun firstStartOpensTheAgreementScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        // The welcome screen hands over to the agreement screen and finishes itself.
        assertEquals(AskAgreementActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun agreeingStoresTheAcceptanceAndOpensLogin() {
        val agreement = Robolectric.buildActivity(AskAgreementActivity::class.java).setup().get()
        // performClick runs the click handler at once, so the stored flag and the next activity
        // can be checked without idling the looper.
        agreement.findViewById<Button>(R.id.btn_agree).performClick()
        assertTrue(AppPreferences.privacy)
        assertEquals(LoginActivity::class.java.name, shadowOf(agreement).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingClosesTheApp() {
        val agreement = Robolectric.buildActivity(AskAgreementActivity::class.java).setup().get()
        agreement.findViewById<Button>(R.id.btn_refuse).performClick()
        assertTrue(agreement.isFinishing)
        assertTrue(!AppPreferences.privacy)
    }

    @Test
    fun acceptedPrivacyWithoutTokenOpensLogin() {
        // Acceptance is set but no token is saved, so the welcome screen should go to login, not
        // to the agreement.
        AppPreferences.privacy = true
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }
}
