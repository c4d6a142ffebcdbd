package com.velraro.watch.ble

import app.ble.task.BleConnection
import app.ble.task.CommandTask
import app.ble.task.ListenUserInfoTask
import callback.BleCallback
import callback.BleConnectionListener
import com.velraro.watch.App
import device.command.AutoTestCommand
import device.command.DeviceInfo
import device.command.LastData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import watch.StandInWatch
import java.util.concurrent.atomic.AtomicBoolean
import app.runnable.CommandTask as ReadTask

/** The byte layouts the link reads and the watch notifies, and the write tasks' ack and resend rule, on BleConnection itself. */
@RunWith(RobolectricTestRunner::class)
class WatchLayoutTest {
    /**
     * The host intercepts connections only at this MAC, so connect must be given the same address.
     */
    private val watch = StandInWatch("HW01-2B01", "C4:7C:8D:6A:2B:01")
    private lateinit var conn: BleConnection

    @Before
    fun setUp() {
        // The host is not kept in a field: it registers itself as the device's connection
        // interceptor, and that is enough.
        WatchHost(watch)
        conn = App.instance.bleConnection()
        val discovered = AtomicBoolean()
        // Of the four callbacks, only onServicesDiscovered matters here; setUp waits for it before
        // any test reads.
        conn.callback = object : BleConnectionListener {
            override fun onConnectionSuccess() {}
            override fun onConnectionFail() {}
            override fun onServicesDiscovered() = discovered.set(true)
            override fun onDisconnected() {}
        }
        conn.connect(watch.mac)
        // runUntil moves the clock in 100 ms steps, so the link's timed steps can run.
        runUntil { discovered.get() }
    }

    @After
    fun tearDown() = conn.onDestroy()

    /** What the link delivers to the callback handed to call. */
    private fun <T : Any> result(call: (BleCallback<T>) -> Unit): T {
        // The callback writes got, and runUntil keeps pumping until it is set.
        var got: T? = null
        call(BleCallback { got = it })
        runUntil { got != null }
        return got!!
    }

    /**
     * The fields are listed in a fixed order, so a single list comparison checks the whole record.
     */
    private fun DeviceInfo.fields() = listOf(source, territory, hardwareModel, dialShape, dialType, dialPixelWidth,
        dialPixelHeight, firmwareVersion, protocolVersion, numberOfWatchDials)

    @Test
    fun deviceInfoIsReadInBothLayouts() {
        watch.dialWidth = 320
        watch.refreshReads()
        // ReadTask is an alias for app.runnable.CommandTask, kept apart from the write task
        // app.ble.task.CommandTask. Here it is posted with type 6 and the callback.
        val long = result<DeviceInfo> { conn.pushHandler.post(ReadTask(conn, 6, it)) }
        assertEquals(listOf(1, 0, "HW01", 1, 0, 320, 280, "1.0.3", "P1.2", "2"), long.fields())
        watch.shortDeviceInfo = true
        watch.refreshReads()
        val short = result<DeviceInfo> { conn.pushHandler.post(ReadTask(conn, 6, it)) }
        // The short layout must give the same fields except numberOfWatchDials, which reads "0"
        // where the long one read "2".
        assertEquals(listOf(1, 0, "HW01", 1, 0, 320, 280, "1.0.3", "P1.2", "0"), short.fields())
    }

    @Test
    fun batteryAndLatestRecordAreRead() {
        watch.battery = 9
        watch.bpLow = 70
        watch.bpHigh = 131
        watch.temperatureTenths = -12
        watch.totalDistance = 70_000
        watch.refreshReads()
        assertEquals(9, result<Int> { conn.queryBattery(it) })
        // lastData is called from a task on the connection's handler, not from the test thread.
        val last = result<LastData> { cb -> conn.handler.post { conn.lastData(cb) } }
        assertEquals(listOf(5230, 412, 72, 98, 131, 70, 3400, 210, 70_000, 45, 30),
            with(last) { listOf(step, sleepTime, heartRate, bloodOxygen, bloodHighPressure, bloodLowPressure, distance, totalCalorie, totalDistance, hrv, pressure) })
        // temperatureTenths of -12 must come back as -1.2, compared within 0.001 because the value
        // is a float.
        assertEquals(-1.2f, last.bodyTemperature, 0.001f)
    }

    @Test
    fun theAutoTestNoticeListsEverySetting() {
        // Each row of autoTest is one setting type, holding its enable flag and then its interval.
        // Row 2 is switched off, and row 5 gets an interval of 240.
        watch.autoTest[2][0] = 0
        watch.autoTest[5][1] = 240
        val list = result<List<AutoTestCommand>> {
            conn.pushHandler.post(ListenUserInfoTask(conn, it, 1))
            // The listener is posted before the alarm is sent, so it is already waiting when the
            // watch answers with its notice.
            conn.sendAlarm(AutoTestCommand(143, 0, 0))
        }
        // The list must hold one entry per row, in row order, with the row index as its type.
        assertEquals(watch.autoTest.indices.map { listOf(it) + watch.autoTest[it].toList() },
            list.map { listOf(it.type, it.enable, it.interval) })
    }

    @Test
    fun aRefusedWriteIsResentUntilTheWatchAcknowledgesIt() {
        watch.refuseWrites = true
        conn.pushHandler.post(CommandTask(conn, 1, 1))
        val next = AtomicBoolean()
        conn.pushHandler.post { next.set(true) }
        // The test waits in real time without pumping the main looper, and expects at least three
        // refused attempts by then.
        Thread.sleep(300)
        assertTrue(watch.refused.get() >= 3)
        // The task posted after the write has not run, because pushHandler runs its tasks in order
        // and the write has not been acknowledged.
        assertFalse(next.get())
        watch.refuseWrites = false
        runUntil { next.get() }
        // Every resend carries the same bytes, so exactly one distinct 0x0B command, [0x0B, 1],
        // must have reached the watch.
        assertEquals(listOf(listOf<Byte>(0x0B, 1)), watch.commands(0x0B).map { it.toList() }.distinct())
    }
}
