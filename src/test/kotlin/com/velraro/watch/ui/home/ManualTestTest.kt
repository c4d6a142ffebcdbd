package com.velraro.watch.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.device2.AppPreferences
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.ui.home.HealthScreens.measure
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity
import com.velraro.watch.ui.home.envtemperature.EnvTemperatureActivity
import com.velraro.watch.ui.home.heartrate.HeartRateActivity
import com.velraro.watch.ui.home.hrv.HRVActivity
import com.velraro.watch.ui.home.oxygen.OxygenActivity
import com.velraro.watch.ui.home.pressure.PressureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The manual tests of blood pressure, blood oxygen, ambient temperature, HRV and stress: start sends the test command
 * to the watch, which answers with its reading; the screen shows and stores it (body temperature: BodyTemperatureTest;
 * heart rate: HeartRateTest).
 */
@RunWith(RobolectricTestRunner::class)
class ManualTestTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    @Test
    fun bloodPressureShowsAndStoresHighAndLow() {
        w.watch.bpHigh = 131
        w.watch.bpLow = 86
        measure(BloodPressureActivity::class.java, "131/86")
        assertEquals(listOf(131, 86), listOf(AppPreferences.handleHighBloodPressure, AppPreferences.handleLowBloodPressure))
    }

    @Test
    fun bloodOxygenShowsAndStoresTheReading() {
        w.watch.spo2 = 96
        measure(OxygenActivity::class.java, "96")
        assertEquals(96, AppPreferences.handleBloodOxygen)
    }

    @Test
    fun ambientTemperatureShowsAndStoresTheReading() {
        w.watch.ambientTenths = 243
        AppPreferences.setTemperatureUnit(0)
        measure(EnvTemperatureActivity::class.java, "24.3")
        assertEquals(243, AppPreferences.handleEnvTemperature)
    }

    @Test
    fun hrvShowsAndStoresTheReading() {
        w.watch.hrv = 61
        measure(HRVActivity::class.java, "61")
        assertEquals(61, AppPreferences.handleHrv)
    }

    @Test
    fun theWatchsStressReadingIsShownAndStoredLeavingTheHrvResult() {
        w.watch.pressure = 42
        AppPreferences.handleHrv = 55
        measure(PressureActivity::class.java, "42")
        assertEquals(42, AppPreferences.handlePressure)
        assertEquals(55, AppPreferences.handleHrv)
    }

    @Test
    fun offTheWristTheTestShowsNoValueAndTheNotWornTip() {
        AppPreferences.handleHeart = 70
        w.watch.worn = false
        val screen = measure(HeartRateActivity::class.java, "0")
        val tip = screen.getString(R.string.no_wear_ring_tip)
        runUntil { ShadowToast.getLatestToast()?.view?.let { tip in texts(it) } == true }
        assertEquals(0, AppPreferences.handleHeart)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
