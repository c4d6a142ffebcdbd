/*
 * Feeds hand-built packets to the app's BLE connection as notifications and checks the records
 * each layout is parsed into, then checks the query behind the sport record list against rows
 * saved in LitePal. Numbers are packed big-endian with u16 and u32. receive delivers the packets
 * and idles the main looper, so the callbacks have run before the asserts. Each record kind
 * reaches the test through one callback property of the connection.
 */
package com.velraro.watch.sync

import android.os.Looper
import app.dortanix.DeviceDortaNixViewModel
import app.dortanix.loadSportRecords
import com.velraro.watch.App
import com.velraro.watch.model.db.SportData
import device.command.DortaNix
import device.command.SegmentStep
import device.command.SleepRecord
import device.command.SportDetailItem
import gatt.GattInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.UUID

/** The watch's history layouts as the link parses them, and the rules of the store's queries. */
@RunWith(RobolectricTestRunner::class)
class HistoryLayoutTest {
    private val conn = App.instance.bleConnection()

    /**
     * Big-endian: u16(4600) gives 0x11, 0xF8, and u32 is the high 16 bits followed by the low 16.
     */
    private fun u16(v: Long) = listOf((v shr 8).toByte(), v.toByte())
    private fun u32(v: Long) = u16(v shr 16) + u16(v)
    /**
     * Each Int keeps only its low 8 bits, so 0x80 and above become negative bytes with the same
     * bits.
     */
    private fun b(vararg v: Int) = v.map { it.toByte() }

    /** Hands packets to the link as notifications on a channel and runs what they post. */
    private fun receive(uuid: UUID, vararg packets: List<Byte>) {
        packets.forEach { conn.handleNotification(uuid, it.toByteArray()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachHistoryLayoutIsParsedIntoItsRecords() {
        val got = HashMap<String, Any>()
        // Each result is filed under the kind of record the callback receives, whatever the
        // property is called.
        conn.bodyListCallback = callback.BleCallback { got["steps"] = it }
        conn.stepListCallback = callback.BleCallback { got["hr"] = it.map { r -> r.value to r.time } }
        conn.sleepListCallback = callback.BleCallback { got["spo2"] = it.map { r -> r.value to r.time } }
        conn.calorieListCallback = callback.BleCallback { got["bp"] = it.map { r -> Triple(r.highPressure, r.lowPressure, r.time) } }
        conn.measureCallback = callback.BleCallback { got["hrv"] = it.map { r -> r.value to r.time } }
        conn.sportCallback = callback.BleCallback { got["stress"] = it.map { r -> r.value to r.time } }
        conn.dialCallback = callback.BleCallback { got["temp"] = it.map { r -> r.temperature to r.time } }
        conn.hrSettingCallback = callback.BleCallback { got["sport"] = it }

        // steps on N1: [01, index, total, u32 steps, u32 start, u32 end, u32 kcal]
        receive(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, b(1, 1, 2) + u32(1200) + u32(1000) + u32(4600) + u32(48),
            b(1, 2, 2) + u32(2300) + u32(4600) + u32(8200) + u32(91))
        // Packets 1 and 2 of 2 give SegmentStep(start, steps, kcal, end), for example 1200 steps
        // from 1000 to 4600 with 48 kcal.
        assertEquals(listOf(SegmentStep(1000, 1200, 48, 4600), SegmentStep(4600, 2300, 91, 8200)), got["steps"])
        // readings every interval minutes back from the newest: [n, u32 newest, u16 minutes, n values]
        receive(GattInfo.HEART_RATE_CHARACTERISTIC, b(3) + u32(90_000) + u16(30) + b(72, 70, 181))
        // Readings step back from the newest by the interval in seconds: 30 minutes is 1800 s,
        // giving 90 000, 88 200 and 86 400.
        assertEquals(listOf(72 to 90_000L, 70 to 88_200L, 181 to 86_400L), got["hr"])
        receive(GattInfo.BLOOD_OXYGEN_CHARACTERISTIC, b(2) + u32(90_000) + u16(60) + b(98, 96))
        assertEquals(listOf(98 to 90_000L, 96 to 86_400L), got["spo2"])
        receive(GattInfo.BLOOD_PRESSURE_CHARACTERISTIC, b(2) + u32(90_000) + u16(10) + b(121, 78, 118, 76))
        // Values come in high and low pairs, 10 minutes (600 s) apart, so the second reading is at
        // 89 400.
        assertEquals(listOf(Triple(121, 78, 90_000L), Triple(118, 76, 89_400L)), got["bp"])
        // HRV and stress behind their notice byte on N1
        receive(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, b(0x10, 2) + u32(90_000) + u16(15) + b(44, 41))
        receive(GattInfo.MAIN_NOTIFY_CHARACTERISTIC, b(0x11, 1) + u32(90_000) + u16(15) + b(33))
        // The 15-minute interval is 900 s, so the second HRV value is at 89 100.
        assertEquals(listOf(44 to 90_000L, 41 to 89_100L), got["hrv"])
        assertEquals(listOf(33 to 90_000L), got["stress"])
        // temperature on N2: [0E, n, n x (i16 tenths, u32 time)]
        receive(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, b(0x0E, 2) + u16(365) + u32(90_000) + u16(372) + u32(91_800))
        // Temperatures arrive in tenths, so 365 becomes 36.5.
        assertEquals(listOf(36.5f to 90_000L, 37.2f to 91_800L), got["temp"])
        // a sport session on N2: summary, then 4 samples a packet (pace, 12-bit steps, 12-bit heart rate)
        receive(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC,
            b(0x0A, 1, 3, 2) + u32(50_000) + u32(50_900) + u16(1500) + u16(80) + u16(1100) + u16(5),
            b(0x0A, 2, 3, 0, 60, 0x0C, 0x80, 0x6E, 62, 0x0D, 0x20, 0x76, 64, 0x0C, 0xD0, 0x79, 61, 0x0B, 0xE0, 0x7D),
            b(0x0A, 3, 3, 0, 63, 0x0B, 0x40, 0x75) + List(12) { 0.toByte() })
        val sport = got["sport"] as DortaNix
        assertEquals(listOf(2, 1500, 1100, 80), listOf(sport.type, sport.totalStep, sport.totalDistance, sport.totalCalories))
        assertEquals(50_900L, sport.endTime)
        // Three packed bytes hold two 12-bit values: 0x0C, 0x80, 0x6E give 0x0C8 = 200 steps and
        // 0x06E = 110 bpm, and 0x0B, 0x40, 0x75 give 180 and 117. Samples are 180 s apart, the 900
        // s session over the summary's 5, so sample 4 is at 50 000 + 720.
        assertEquals(SportDetailItem(63, 180, 117, 50_000L + 4 * 180).toString(), sport.sportDetailList[4].toString())
        assertEquals(SportDetailItem(60, 200, 110, 50_000L).toString(), sport.sportDetailList[0].toString())
    }

    @Test
    fun sleepIsParsedPerNightAndEachSyncReportsOnlyItsOwnNights() {
        val reports = ArrayList<List<SleepRecord>>()
        conn.heartListCallback = callback.BleCallback { reports.add(ArrayList(it)) }
        val day = Calendar.getInstance().apply { set(2024, 2, 10, 0, 0, 0) }.timeInMillis / 1000
        fun stage(i: Int, type: Int, start: Long, end: Long) = b(i, 3, 0, type) + u32(start) + u32(end)
        val night = b(3, 3, 1, 23, 10, 6, 45) + u16(455) + u16(120) + u16(300) + u16(3) + u32(day)
        repeat(2) {
            receive(GattInfo.SLEEP_INFO_CHAR, stage(1, 0, day - 3000, day + 6000),
                // ends after 10:00 of the day: outside the night
                stage(2, 1, day + 30_000, day + 40_000), night)
        }
        // The same packets sent twice yield two reports of one night each, so a sync reports only
        // its own night.
        assertEquals(listOf(1, 1), reports.map { it.size })
        val r = reports[1].single()
        // The night packet gives a start of 23:10, an end of 6:45, totals of 455, 120 and 300, and
        // 3 wakeups, all dated at day.
        assertEquals(listOf(day, 23L, 10L, 6L, 45L, 455L, 120L, 300L, 3L), listOf(r.statisticTime, r.startSleepHour.toLong(),
            r.startSleepMinute.toLong(), r.endSleepHour.toLong(), r.endSleepMinute.toLong(), r.totalTimes.toLong(),
            r.deepSleepTimes.toLong(), r.lightSleepTimes.toLong(), r.wakeupTimes.toLong()))
        // Only the stage from day − 3000 s (23:10) to day + 6000 s (01:40) is kept; the one ending
        // at day + 40 000 s (11:06) is dropped.
        assertEquals(listOf(device.command.SleepDetail(day - 3000, day + 6000, 0)), r.sleepDetailList)
    }

    @Test
    fun theStoreKeepsToTheUserTheTimeRangeTheOrderAndThePage() {
        for (i in 1..12) SportData().apply { user_id = 7; create_time = 100L * i; type = i % 2; step = i }.save()
        SportData().apply { user_id = 8; create_time = 500; step = 99 }.save()
        val vm = DeviceDortaNixViewModel(RuntimeEnvironment.getApplication())
        fun times(page: Int, type: Int, start: Long, end: Long) = runBlocking {
            loadSportRecords(page, vm, type, start, end, "7").list.map { it.createTime }
        }
        // Pages hold 10 rows, newest first: page 0 is 1200 down to 300 and page 1 is 200 and 100;
        // a start and end of 0 set no range.
        assertEquals((12 downTo 3).map { it * 100 }, times(0, 0, 0, 0))
        assertEquals(listOf(200, 100), times(1, 0, 0, 0))
        // Both ends of the range are included, and user 8's row at 500 is left out.
        assertEquals(listOf(500, 400, 300), times(0, 0, 300, 500))
        // Type 2 returns the rows saved with type 1 (i = 5 and 3), while type 0 returns every
        // type.
        assertEquals(listOf(500, 300), times(0, 2, 300, 500))
        assertEquals(emptyList<Int>(), times(1, 0, 300, 500))
    }
}
