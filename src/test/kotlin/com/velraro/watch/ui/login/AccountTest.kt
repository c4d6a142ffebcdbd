/*
 * Drives the login, registration, password reset and auto-login screens through their real views
 * against TestBackend, which is reset before every test. Accounts are created directly on the
 * backend with register, and then the screens are filled in and clicked. Results are read from
 * Robolectric's record of started activities, the latest toast, the backend's request log and
 * AppPreferences. Reading a started activity consumes it, so each test waits with
 * peekNextStartedActivity before taking one with nextStartedActivity. Each follow-on screen is
 * built from the intent that was actually started.
 */
package com.velraro.watch.ui.login

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity
import com.velraro.watch.ui.login.register.RegisterActivity
import com.velraro.watch.ui.login.updatepass.UpdatePassActivity
import com.velraro.watch.ui.welcome.WelcomeActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Account jobs from the app's own screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    /**
     * nanoTime makes each mailbox distinct, so a registration never meets an address that is
     * already on the server.
     */
    private fun newMailbox() = "user${System.nanoTime()}@example.com"

    /**
     * Returns the backend's raw response body. aSavedTokenLogsInAutomatically reads the token out
     * of it.
     */
    private fun register(mailbox: String, password: String) =
        TestBackend.post("register", """{"mailbox":"$mailbox","password":"$password"}""")

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Only fills in the form and clicks; it does not wait. Each caller waits for the outcome it
     * expects.
     */
    private fun login(mailbox: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_email).setText(mailbox)
        login.findViewById<EditText>(R.id.et_pass).setText(password)
        login.findViewById<Button>(R.id.btn_login).performClick()
        return login
    }

    @Test
    fun loginWithMailboxAndPasswordSavesTheTokenAndOpensTheMainScreen() {
        val mailbox = newMailbox()
        register(mailbox, "secret1")
        val login = login(mailbox, "secret1")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent that peekNextStartedActivity only looked at.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(AppPreferences.token!!.isNotEmpty())
        assertTrue(AppPreferences.userInfo!!.contains(mailbox))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val mailbox = newMailbox()
        register(mailbox, "secret1")
        val login = login(mailbox, "secret2")
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.msg_code_1029) }
        // A refused login must not leave the login screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun aMalformedMailboxIsRefusedBeforeAnyRequest() {
        // Comparing the request count before and after shows that the mailbox check runs locally
        // and no request reaches the backend.
        val before = TestBackend.server.requests().size
        login("not-a-mailbox", "secret1")
        // Waits for any toast first and then compares its text, so a wrong message fails the
        // assert instead of timing out.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(string(R.string.account_or_password_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals(before, TestBackend.server.requests().size)
    }

    @Test
    fun guestLoginOpensTheUnitSetupForANewGuest() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Guest login needs no mailbox or password, yet it still gets a token. It goes to unit
        // setup instead of the main screen.
        login.findViewById<Button>(R.id.btn_tourist_login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(UnitPreferenceSettingActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(AppPreferences.token!!.isNotEmpty())
    }

    @Test
    fun registeringOpensTheUnitSetup() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_email).setText(newMailbox())
        screen.findViewById<EditText>(R.id.et_pass).setText("secret1")
        screen.findViewById<EditText>(R.id.et_check_pass).setText("secret1")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(UnitPreferenceSettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun registeringChecksTheMailboxAndBothPasswords() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val submit = screen.findViewById<Button>(R.id.btn_submit)
        screen.findViewById<EditText>(R.id.et_email).setText("nobody")
        // No wait follows these clicks, so both checks run synchronously on the click. With an
        // invalid mailbox and empty passwords, the mailbox error is the one shown, so the mailbox
        // is checked first.
        submit.performClick()
        assertEquals(string(R.string.email_is_error), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_email).setText(newMailbox())
        screen.findViewById<EditText>(R.id.et_pass).setText("secret1")
        screen.findViewById<EditText>(R.id.et_check_pass).setText("secret9")
        submit.performClick()
        assertEquals(string(R.string.password_inconsistency), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aForgottenPasswordIsReplacedThroughTheMailedCode() {
        val mailbox = newMailbox()
        register(mailbox, "secret1")
        // the login screen's link opens the screen with no e-mail given: the user types it
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The link starts the next screen synchronously, so nextStartedActivity can be read
        // without waiting.
        login.findViewById<android.view.View>(R.id.tv_forget_pass).performClick()
        val link = shadowOf(login).nextStartedActivity
        assertEquals(ForgetPassActivity::class.java.name, link.component!!.className)
        // Built from the started intent, so the reset screen gets exactly the extras the link put
        // there.
        val forget = Robolectric.buildActivity(ForgetPassActivity::class.java, link).setup().get()
        forget.findViewById<EditText>(R.id.et_email).setText(mailbox)
        forget.findViewById<android.view.View>(R.id.code_btn).performClick()
        // Waits until the backend has recorded a code for this mailbox, which happens only after
        // the send request arrives.
        waitUntil { TestBackend.server.lastCode(mailbox) != null }
        val code = TestBackend.server.lastCode(mailbox)
        // Picks a code that can never equal the mailed one, whatever that is, so the wrong-code
        // message is seen first.
        forget.findViewById<EditText>(R.id.et_verify_code).setText(if (code == "000000") "111111" else "000000")
        forget.findViewById<Button>(R.id.btn_next).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.msg_code_1012) }

        // The same screen accepts the right code after a wrong one.
        forget.findViewById<EditText>(R.id.et_verify_code).setText(code)
        forget.findViewById<Button>(R.id.btn_next).performClick()
        waitUntil { shadowOf(forget).peekNextStartedActivity() != null }
        val next = shadowOf(forget).nextStartedActivity
        assertEquals(UpdatePassActivity::class.java.name, next.component!!.className)

        val update = Robolectric.buildActivity(UpdatePassActivity::class.java, next).setup().get()
        update.findViewById<EditText>(R.id.et_pass).setText("secret2")
        update.findViewById<EditText>(R.id.et_check_pass).setText("secret2")
        update.findViewById<Button>(R.id.btn_submit).performClick()
        waitUntil { update.isFinishing }
        // Confirms the change through the backend itself: a direct login with the new password
        // answers with code 200.
        assertTrue(TestBackend.post("login", """{"mailbox":"$mailbox","password":"secret2"}""").contains("\"code\":200"))
    }

    @Test
    fun anExpiredCodeIsRefused() {
        val mailbox = newMailbox()
        register(mailbox, "secret1")
        // Here the mailbox arrives as the intent extra, so nothing is typed before the code is
        // requested.
        val forget = Robolectric.buildActivity(ForgetPassActivity::class.java,
            Intent().putExtra("mailbox", mailbox)).setup().get()
        forget.findViewById<android.view.View>(R.id.code_btn).performClick()
        waitUntil { TestBackend.server.lastCode(mailbox) != null }
        // The code keeps its value but is expired, so the screen must refuse it even though it
        // matches.
        TestBackend.server.expireCode(mailbox)
        forget.findViewById<EditText>(R.id.et_verify_code).setText(TestBackend.server.lastCode(mailbox))
        forget.findViewById<Button>(R.id.btn_next).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.msg_code_1013) }
        assertEquals(null, shadowOf(forget).peekNextStartedActivity())
    }

    @Test
    fun aSavedTokenLogsInAutomatically() {
        val mailbox = newMailbox()
        // The token is taken from the registration response. The !! fails the test at once if no
        // token is there.
        val token = Regex("\"token\":\"([^\"]+)\"").find(register(mailbox, "secret1"))!!.groupValues[1]
        // Both preferences are set before the welcome screen is built, so its start-up already
        // sees a stored token.
        AppPreferences.privacy = true
        AppPreferences.token = token
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }
}
