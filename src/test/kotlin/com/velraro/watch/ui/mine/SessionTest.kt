/*
 * Tests that signing out and deleting the account each need a dialog confirmation, end on
 * LoginActivity, and take effect on the server. Each test signs in with its own mailbox, and the
 * deletion test logs in with that mailbox again afterwards.
 */
package com.velraro.watch.ui.mine

import android.view.View
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.ui.mine.setting.SettingActivity
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signing out and deleting the account, confirmed in the app's dialogs, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * System.nanoTime makes the mailbox differ for every test instance, so a deleted account never
     * collides with another test's user.
     */
    private val mailbox = "user${System.nanoTime()}@example.com"
    private lateinit var token: String

    @Before
    fun setUp() {
        token = TestBackend.signIn(mailbox)["token"].asString
    }

    /**
     * Only the most recent dialog is confirmed, so this must run right after the click that opens
     * it.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()

    @Test
    fun signingOutClearsTheTokenAndOpensLogin() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.sign_out).performClick()
        confirm()
        // The switch to login happens after an asynchronous reply, so the test waits for any
        // started activity before checking which one.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The locally saved token is emptied.
        assertEquals("", AppPreferences.token)
        // The old token is also checked against the server: its autoLogin reply must carry code
        // 1002.
        assertTrue(TestBackend.post("autoLogin", """{"token":"$token"}""").contains("\"code\":1002"))
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        val screen = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_cancel_user).performClick()
        confirm()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Logging in again with the deleted mailbox must return code 1030 rather than a session.
        assertTrue(TestBackend.post("login", """{"mailbox":"$mailbox","password":"secret1"}""").contains("\"code\":1030"))
    }
}
