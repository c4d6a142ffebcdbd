package com.velraro.watch.ui.home.pressure

import app.device2.AppPreferences
import app.home.pressure.PressureRecordHandler
import com.velraro.watch.ui.home.HealthScreens
import device.command.HandleTestResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A manual stress result is shown and kept apart from the stored HRV result. */
@RunWith(RobolectricTestRunner::class)
class StressTest {
    @Before
    fun setUp() {
        HealthScreens.signIn()
    }

    @Test
    fun aManualStressResultLeavesTheStoredHrvResult() {
        AppPreferences.handleHrv = 55
        val screen = Robolectric.buildActivity(PressureActivity::class.java).setup().get()
        PressureRecordHandler(screen).onResult(HandleTestResult(screen.measureType, 1, 42, 0L, 0))
        assertEquals("42", screen.binding.handleTestResult.text.toString())
        assertEquals(55, AppPreferences.handleHrv)
        assertEquals(42, AppPreferences.handlePressure)
    }
}
