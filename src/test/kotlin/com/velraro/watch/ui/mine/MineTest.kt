/*
 * Robolectric tests that drive the account screens against TestBackend. setUp signs in before each
 * test and keeps the token, so serverUser reads the server's copy of the same user. Each test
 * hosts MineFragment in a bare FragmentActivity or builds a screen activity. It then clicks views
 * and checks the shown text, the next started intent, or the server record. Asynchronous results
 * are awaited with waitUntil, and list rows are read through RecyclerView.row, which forces a
 * layout pass first.
 */
package com.velraro.watch.ui.mine

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.device2.AppPreferences
import app.mine.MineFragment
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.mine.member.MemberCenterActivity
import com.velraro.watch.ui.mine.member.privileges.MemberPrivilegesActivity
import com.velraro.watch.ui.mine.setting.SettingActivity
import com.velraro.watch.ui.mine.setting.aboutus.AboutUsActivity
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity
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
import java.net.HttpURLConnection
import java.net.URL

/** Lays the list out and gives the row at position (rows exist only after a layout pass). */
fun RecyclerView.row(position: Int): View {
    // Exact 1080x1920 specs give the list a real size under Robolectric; without a measure and a
    // layout, no view holders are bound and the lookup below returns null.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    // The !! throws for a position whose row does not fit in the 1920-pixel height, so only rows
    // inside that area can be read this way.
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The mine tab, the member centre, settings, about and the web pages against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Set fresh by setUp for every test; both the screens and serverUser depend on it.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        token = TestBackend.signIn()["token"].asString
    }

    private fun mineTab(): MineFragment {
        // setup() drives the host to resumed before the fragment is added.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MineFragment()
        // commitNow adds the fragment synchronously, so its view exists when this returns and
        // requireView does not throw.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    private fun serverUser() = TestBackend.user(token)

    @Test
    fun theMineTabShowsTheLoggedInUser() {
        val tab = mineTab()
        // The displayed nickname must equal the nickname the server holds for this token.
        assertEquals(serverUser()["nickname"].asString, tab.requireView().findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    @Test
    fun aNewStepTargetIsStoredOnTheServer() {
        val tab = mineTab()
        tab.requireView().findViewById<View>(R.id.rl_sport_target).performClick()
        // The click just opened the step picker, so the latest dialog is that picker.
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<WheelPicker>(R.id.wheel_picker).setSelectedItemPosition(9) // 10000 steps
        picker.findViewById<View>(R.id.tv_ok).performClick()
        // The saved user JSON is matched as exact compact text, and the test waits until it
        // contains the new target. Only then is the server queried.
        waitUntil { AppPreferences.userInfo!!.contains("\"target_steps\":10000") }
        assertEquals(10000, serverUser()["target_steps"].asInt)
    }

    @Test
    fun theMemberCentreListsTheGrades() {
        val screen = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        val grades = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The grades arrive asynchronously, so the test waits for a non-empty adapter before
        // reading any row.
        waitUntil { grades.adapter!!.itemCount > 0 }
        // Each row is laid out through row() and its name is read in adapter order, so the
        // assertion also checks the order.
        val names = (0 until grades.adapter!!.itemCount).map { grades.row(it).findViewById<TextView>(R.id.name).text.toString() }
        assertEquals(listOf("Monthly", "Quarterly", "Yearly"), names)
        screen.findViewById<View>(R.id.ll_privileges).performClick()
        // nextStartedActivity removes the recorded intent, so it is consumed here and reused to
        // build the next screen.
        val privileges = shadowOf(screen).nextStartedActivity
        assertEquals(MemberPrivilegesActivity::class.java.name, privileges.component!!.className)
        // Building the privileges screen from the very intent the click produced checks that it
        // sets up with those extras without throwing.
        Robolectric.buildActivity(MemberPrivilegesActivity::class.java, privileges).setup()
    }

    @Test
    fun settingsShowTheFirmwareRowOnlyWhenTheWatchConfigTurnsItOn() {
        val plain = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // With no protocol config saved, the firmware row is hidden.
        assertEquals(View.GONE, plain.findViewById<View>(R.id.rl_firmware_system_setting).visibility)
        // The flag is stored inside a JSON string. A second screen is built after saving it; the
        // first screen is not checked again.
        AppPreferences.deviceProtocolVersion = """{"configs":{"firmware_system_settings":1}}"""
        val withFirmware = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, withFirmware.findViewById<View>(R.id.rl_firmware_system_setting).visibility)
    }

    @Test
    fun aboutShowsTheVersionAndADoubleTapOpensTheWatchLog() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val version = about.findViewById<TextView>(R.id.tv_version)
        // The text is passed as the message, so a failure shows the version actually displayed.
        assertTrue(version.text.toString(), version.text.endsWith(":1.0"))
        version.performClick()
        // peekNextStartedActivity does not consume anything, so it proves a single click started
        // nothing.
        assertEquals(null, shadowOf(about).peekNextStartedActivity())
        version.performClick()
        assertEquals(FirmwareLogActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun everyWebPageOpensTheStandInsPage() {
        // Web page types 1 through 9 are each opened in their own activity.
        for (type in 1..9) {
            val screen = Robolectric.buildActivity(WebviewActivity::class.java, Intent().putExtra("KEY_TYPE", type)).setup().get()
            // The shadow records the URL given to loadUrl; no real page load happens inside the
            // WebView.
            val url = shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadedUrl
            assertTrue(url, url.startsWith(TestBackend.server.baseUrl()))
            // The test fetches the URL itself, proving the page exists and is served as HTML.
            val page = URL(url).openConnection() as HttpURLConnection
            assertEquals(url, 200, page.responseCode)
            assertTrue(page.contentType.startsWith("text/html"))
        }
        // the keepalive page's script bridge opens the system settings
        val keepalive = Robolectric.buildActivity(WebviewActivity::class.java, Intent().putExtra("KEY_TYPE", 6)).setup().get()
        keepalive.handlerClickSetting("")
        // Only the action is compared, since the settings intent carries no component.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(keepalive).nextStartedActivity.action)
    }
}
