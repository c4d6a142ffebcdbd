/*
 * Walks the profile pages that follow the unit choice (birthday, sex, height and weight) and
 * checks what the backend stores for the account. A fresh sign-in before each test supplies the
 * token used to read the server's user record. The count of updateUser requests at that moment is
 * the baseline for tests that must send nothing. Pages are chained by next, which builds each page
 * from the intent the previous page started. The unit chosen on the first page therefore decides
 * whether the feet-and-pounds pages or the centimetre-and-kilogram pages come up.
 */
package com.velraro.watch.ui.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Spinner
import app.device2.AppPreferences
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.JsonObject
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The profile setup after sign-up, screen by screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        token = TestBackend.signIn()["token"].asString
        // The request log is shared, so later counts are compared with this baseline instead of
        // with zero.
        updatesBefore = updates()
    }

    private fun serverUser(): JsonObject = TestBackend.user(token)

    private fun updates() = TestBackend.server.requests().count { it == "updateUser" }
    private var updatesBefore = 0

    /** Turns a wheel to an item, as a scroll that settles there does. */
    private fun Activity.pick(id: Int, position: Int) = findViewById<WheelPicker>(id).setSelectedItemPosition(position, true)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Waits for the screen this one starts, checks it and opens it. */
    private fun <T : Activity> Activity.next(type: Class<T>): T {
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Built from the started intent, so whatever extras the previous page set reach this one.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * One index sets both spinners. The two chain tests show through temperatureUnit that 0 gives
     * metric with Celsius and 1 gives imperial with Fahrenheit.
     */
    private fun Activity.chooseUnits(metricEnglish: Int) {
        findViewById<Spinner>(R.id.spinner_metric_english_unit).setSelection(metricEnglish, false)
        findViewById<Spinner>(R.id.spinner_temperature_unit).setSelection(metricEnglish, false)
        // Spinner selection callbacks are posted to the main looper. Idling runs them before the
        // next click reads the choice.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewAccountWalksTheImperialChainAndTheServerHoldsMetricValues() {
        val units = Robolectric.buildActivity(UnitPreferenceSettingActivity::class.java).setup().get()
        units.chooseUnits(1)
        units.click(R.id.next)
        val birthday = units.next(BirthdaySettingActivity::class.java)
        // The year wheel starts at 1919, so index 66 is 1985. Month index 5 and day index 14 are
        // zero-based, meaning June and the 15th, which gives "1985-06-15".
        birthday.pick(R.id.year, 1985 - 1919)
        birthday.pick(R.id.month, 5)
        birthday.pick(R.id.day, 14)
        birthday.click(R.id.next)
        val sex = birthday.next(SexSettingActivity::class.java)
        // Index 1 on the sex wheel reaches the server as 2.
        sex.pick(R.id.sex, 1)
        sex.click(R.id.next)
        val height = sex.next(HeightEnSettingActivity::class.java)
        height.click(R.id.next) // its own default, 5.7 ft
        val weight = height.next(WeightEnSettingActivity::class.java)
        // The pound wheel starts at 20, so index 130 is 150 lb. 150 × 0.4536 ≈ 68.04 kg, which is
        // stored as "68.0".
        weight.pick(R.id.weight_left, 150 - 20)
        weight.pick(R.id.weight_right, 0)
        weight.click(R.id.next)
        waitUntil { shadowOf(weight).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(weight).nextStartedActivity.component!!.className)

        val user = serverUser()
        assertEquals(2, user["sex"].asInt)
        assertEquals("1985-06-15", user["birthday"].asString)
        // 5.7 ft × 30.48 = 173.7 cm is stored as 173, so the fraction is dropped.
        assertEquals(173, user["height"].asInt)
        assertEquals("68.0", user["weight"].asString)
        assertEquals(1, AppPreferences.temperatureUnit)
    }

    @Test
    fun metricUnitsSendCentimetresAndKilogramsAndSkipSendsNothing() {
        val units = Robolectric.buildActivity(UnitPreferenceSettingActivity::class.java).setup().get()
        units.chooseUnits(0)
        units.click(R.id.next)
        val birthday = units.next(BirthdaySettingActivity::class.java)
        birthday.click(R.id.skip)
        val sex = birthday.next(SexSettingActivity::class.java)
        sex.click(R.id.skip)
        val height = sex.next(HeightSettingActivity::class.java)
        // After both skips, not one updateUser request has been sent.
        assertEquals(updatesBefore, updates())
        // The centimetre wheel starts at 30, so index 150 is 180.
        height.pick(R.id.height, 180 - 30)
        height.click(R.id.next)
        val weight = height.next(WeightSettingActivity::class.java)
        // Whole kilograms start at 10 and the right wheel adds tenths, so indexes 62 and 5 make
        // 72.5.
        weight.pick(R.id.left, 72 - 10)
        weight.pick(R.id.right, 5)
        weight.click(R.id.next)
        waitUntil { shadowOf(weight).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(weight).nextStartedActivity.component!!.className)

        val user = serverUser()
        // Skipped fields come back as 0 and an empty string.
        assertEquals(0, user["sex"].asInt)
        assertEquals("", user["birthday"].asString)
        assertEquals(180, user["height"].asInt)
        assertEquals("72.5", user["weight"].asString)
        assertEquals(0, AppPreferences.temperatureUnit)
    }

    @Test
    fun skippingAHeightPageGoesOnToTheWeightPageOfTheSameUnit() {
        val en = Robolectric.buildActivity(HeightEnSettingActivity::class.java).setup().get()
        en.click(R.id.skip)
        en.next(WeightEnSettingActivity::class.java)
        val metric = Robolectric.buildActivity(HeightSettingActivity::class.java).setup().get()
        metric.click(R.id.skip)
        metric.next(WeightSettingActivity::class.java)
        assertEquals(updatesBefore, updates())
    }

    @Test
    fun feetHeightsOutsideTheAcceptedRangeAreRefused() {
        val height = Robolectric.buildActivity(HeightEnSettingActivity::class.java).setup().get()
        val tip = RuntimeEnvironment.getApplication().getString(R.string.height_tips)
        for ((feet, tenths) in listOf(2 to 5, 8 to 3)) { // 76 cm and 252 cm
            // Clears the last toast so the wait below sees this round's toast rather than the
            // previous one.
            ShadowToast.reset()
            // The feet wheel starts at 1, hence feet - 1, and the right wheel holds tenths of a
            // foot. For example, 2.5 ft × 30.48 = 76.2 cm.
            height.pick(R.id.height_left, feet - 1)
            height.pick(R.id.height_right, tenths)
            height.click(R.id.next)
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(updatesBefore, updates())
        // A refused height neither updates the account nor opens the weight page.
        assertNull(shadowOf(height).peekNextStartedActivity())
    }

    @Test
    fun theBirthdayWheelsOfferNoDateAfterToday() {
        val birthday = Robolectric.buildActivity(BirthdaySettingActivity::class.java).setup().get()
        val today = Calendar.getInstance()
        // Selects the current year. Calendar.MONTH is zero-based, so in April (3) the month wheel
        // must hold four entries.
        birthday.pick(R.id.year, today.get(Calendar.YEAR) - 1919)
        val month = birthday.findViewById<WheelPicker>(R.id.month)
        assertEquals(today.get(Calendar.MONTH) + 1, month.data.size)
        birthday.pick(R.id.month, month.data.size - 1)
        // With the latest month picked, the day wheel stops at today, so it holds 12 entries on
        // the 12th.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), birthday.findViewById<WheelPicker>(R.id.day).data.size)
    }
}
