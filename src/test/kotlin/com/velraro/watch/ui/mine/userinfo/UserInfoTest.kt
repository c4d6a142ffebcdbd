/*
 * Tests for UserInfoActivity. Each edit goes through the screen's dialogs and is checked three
 * ways: in the view, in the user record the server returns for the token, and, for the nickname
 * and the avatar, once more after restart() replays startup through WelcomeActivity. confirm and
 * pickInDialog act on the latest dialog, so each must follow the click that opened it. Because
 * open() builds a new activity each time, a reopened screen shows only what was saved.
 */
package com.velraro.watch.ui.mine.userinfo

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.device2.AppPreferences
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.welcome.WelcomeActivity
import com.velraro.watch.pickAndCrop
import com.velraro.watch.waitUntil
import com.wildma.pictureselector.PictureSelectActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import java.io.File
import java.net.URL

/** The user info screen: edits go to the stand-in backend and come back after a restart. */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        token = TestBackend.signIn()["token"].asString
        // Set before any screen is built in the test.
        AppPreferences.privacy = true
    }

    private fun open() = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun serverUser(): JsonObject = TestBackend.user(token)

    /** The app starts again: the welcome screen logs in with the saved token and opens the main screen. */
    private fun restart() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The test waits for the welcome screen to start something, then fails unless it is
        // MainActivity.
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    private fun confirm(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // Types into the dialog's input, then presses OK, which runs the screen's validation.
        dialog.findViewById<EditText>(R.id.et_message).setText(text)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
    }

    /** Turns the wheels of the latest dialog, then confirms it. */
    private fun pickInDialog(left: Int, right: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<WheelPicker>(R.id.left).setSelectedItemPosition(left, true)
        dialog.findViewById<WheelPicker>(R.id.right).setSelectedItemPosition(right, true)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
    }

    @Test
    fun aNewNicknameIsStoredOnTheServerAndShownAfterARestart() {
        val screen = open()
        screen.findViewById<View>(R.id.rl_nickname).performClick()
        confirm("Trail Runner")
        waitUntil { screen.text(R.id.tv_nickname) == "Trail Runner" }
        assertEquals("Trail Runner", serverUser()["nickname"].asString)
        restart()
        assertEquals("Trail Runner", open().text(R.id.tv_nickname))
    }

    @Test
    fun aNicknameMustHaveOneToThirtyCharacters() {
        // Requests recorded before this test, such as sign-in, are counted first, so the final
        // comparison shows that rejected names sent no updateUser call.
        val before = TestBackend.server.requests().count { it == "updateUser" }
        val screen = open()
        screen.findViewById<View>(R.id.rl_nickname).performClick()
        // An empty name and a 31-character name must each raise their own toast.
        for ((text, tip) in listOf("" to R.string.tip_nickname_can_not_empty, "x".repeat(31) to R.string.tip_nickname_length_too_long)) {
            confirm(text)
            assertEquals(screen.getString(tip), ShadowToast.getTextOfLatestToast())
        }
        // The dialog stays open after both rejections.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(before, TestBackend.server.requests().count { it == "updateUser" })
    }

    @Test
    fun imperialEditsAreStoredInCentimetresAndKilogramsAndShownInFeetAndPounds() {
        // With metricEnglishUnit at 1, the screen shows feet and pounds, as the assertions below
        // expect.
        AppPreferences.metricEnglishUnit = 1
        val screen = open()
        screen.findViewById<View>(R.id.rl_height).performClick()
        // The left wheel's index is feet minus one.
        pickInDialog(6 - 1, 0) // 6.0 ft
        waitUntil { screen.text(R.id.tv_height) == "6.0ft" }
        screen.findViewById<View>(R.id.rl_weight).performClick()
        // The left wheel starts at 20 lb, so index 130 is 150 lb.
        pickInDialog(150 - 20, 0) // 150.0 lb
        // The weight shows as 149.9, not 150.0: 150 lb is stored as 68.0 kg, and 68.0 × 2.20462
        // gives 149.91 lb when converted back for display.
        waitUntil { screen.text(R.id.tv_weight) == "149.9lb" }
        val user = serverUser()
        // Six feet is 182.88 cm; the server holds 182, so the fraction is dropped.
        assertEquals(182, user["height"].asInt)
        assertEquals("68.0", user["weight"].asString)
    }

    @Test
    fun aWholeKilogramWeightOpensTheWeightWheelsOnIt() {
        AppPreferences.metricEnglishUnit = 0
        // The saved user JSON is rewritten so its weight is the whole-number string "65" before
        // the screen opens.
        AppPreferences.userInfo = JsonParser.parseString(AppPreferences.userInfo).asJsonObject.apply { addProperty("weight", "65") }.toString()
        val screen = open()
        screen.findViewById<View>(R.id.rl_weight).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The left wheel's index is kilograms minus ten, so 65 kg opens at 55, and the decimal
        // wheel opens at 0.
        assertEquals(65 - 10, dialog.findViewById<WheelPicker>(R.id.left).selectedItemPosition)
        assertEquals(0, dialog.findViewById<WheelPicker>(R.id.right).selectedItemPosition)
    }

    @Test
    fun aPickedAndCroppedAvatarIsUploadedAndShownAfterARestart() {
        // These fixed image bytes must later come back from the server byte for byte.
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT)
        val screen = open()
        screen.findViewById<View>(R.id.rl_user_image).performClick()
        // The avatar row starts the picker for a result, and the shadow records that intent.
        val select = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PictureSelectActivity::class.java.name, select.intent.component!!.className)
        assertTrue(select.intent.getBooleanExtra("enable_crop", false))
        // a picture from the gallery, cropped to the picture uploaded
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply { writeBytes(png) }
        // Delivering the result against the recorded intent runs the screen's result handling as
        // if the picker had returned.
        shadowOf(screen).receiveResult(select.intent, Activity.RESULT_OK, pickAndCrop(select, picked, png))

        // The success toast marks the end of the upload.
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.set_success) }
        val url = serverUser()["pic"].asString
        // The server's picture URL is fetched and must return the uploaded bytes exactly.
        assertArrayEquals(png, URL(url).readBytes())
        restart()
        val again = open()
        // After the restart, a fresh screen must load the avatar into a BitmapDrawable.
        waitUntil { again.findViewById<ImageView>(R.id.iv_user_image).drawable is BitmapDrawable }
    }
}
