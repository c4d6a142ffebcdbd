package com.velraro.watch.ui.home.pressure

import app.device2.AppPreferences
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ui.home.HealthScreens.measure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stress test asks the watch; its result is shown and stored apart from the stored HRV result. */
@RunWith(RobolectricTestRunner::class)
class StressTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    @Test
    fun theWatchsStressReadingIsShownAndStoredLeavingTheHrvResult() {
        w.watch.pressure = 42
        AppPreferences.handleHrv = 55
        measure(PressureActivity::class.java, "42")
        assertEquals(42, AppPreferences.handlePressure)
        assertEquals(55, AppPreferences.handleHrv)
    }
}
