package com.velraro.watch.devset

import android.app.Activity
import android.util.Base64
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.PathUtils
import app.device2.AppPreferences
import app.zaldario.ZaldaRioAdapter
import app.zaldario.ZaldaRioFragment
import com.velraro.watch.network.bean.DialBean
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.ui.device.daldedor.DaldeDorActivity
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity
import com.velraro.watch.ui.mine.row
import com.velraro.watch.pickAndCrop
import com.velraro.watch.waitUntil
import com.wildma.pictureselector.PictureSelectActivity
import dialhot.HotDialFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Watch faces pushed to the stand-in watch: a market dial, a custom dial, and the push frames they go in. */
@RunWith(RobolectricTestRunner::class)
class DialPushTest {
    private val w = WatchRig()

    @After
    fun tearDown() = w.stop()

    private fun market(): Pair<DaldeDorActivity, ViewGroup> {
        val market = w.open(R.id.rl_more_biaopan) as DaldeDorActivity
        val hot = market.fragments[0] as HotDialFragment
        waitUntil { market.laidOut(); hot.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 7 }
        return market to hot.requireView() as ViewGroup
    }

    private fun installed(dialId: Int) = JsonParser.parseString(TestBackend.post("myDial", """{"token":"${w.token}"}"""))
        .asJsonObject["data"].asJsonArray.map { it.asJsonObject }.filter { it["d_id"].asInt == dialId }.map { it["is_install"].asInt }

    @Test
    fun aFreeDialFromTheMarketInstallsOnTheWatchAndListsAsTheUsers() {
        w.start()
        val (market, hot) = market()
        // the first category's header opens the category, whose first dial opens its detail
        hot.findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        val category = Robolectric.buildActivity(GarneVikActivity::class.java, shadowOf(market).nextStartedActivity).setup().get()
        waitUntil { category.adapter.data.size == 3 }
        category.findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        val detail = Robolectric.buildActivity(BrileNiaActivity::class.java, shadowOf(category).nextStartedActivity).setup().get()
        waitUntil { detail.dialBean != null }

        detail.binding.btnAction.performClick()
        runUntil { detail.binding.btnAction.text.toString() == detail.getString(R.string.installed) }
        assertArrayEquals(File(detail.dialBean!!.getFilePath()).readBytes(), w.watch.dial)
        assertEquals(4096 + 512, w.watch.dial!!.size)

        // the mine tab lists it among the downloaded dials, installed
        market.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        val mine = market.fragments[1] as ZaldaRioFragment
        var dials: List<DialBean> = emptyList()
        runUntil {
            market.laidOut()
            val adapter = mine.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as ZaldaRioAdapter?
            dials = adapter?.data.orEmpty().filter { !it.isHeader }.map { it.obj as DialBean }
            dials.isNotEmpty()
        }
        assertEquals(listOf("Classic Black" to "已安装"), dials.map { it.dial_name to it.dial_type })
    }

    @Test
    fun aCustomDialPushesItsBackgroundAndLayout() {
        // a small dial keeps the push short: 24 x 21 pixels of RGB565
        w.watch.dialWidth = 24
        w.watch.dialHeight = 21
        w.start()
        runUntil { AppPreferences.deviceDialWidth == 24 }
        val (_, hot) = market()
        // the custom dial entry above the categories
        hot.getChildAt(0).performClick()
        val custom = w.started<DialCustomActivity>()
        custom.binding.btnSelectPic.performClick()
        val select = shadowOf(custom).nextStartedActivityForResult
        assertEquals(PictureSelectActivity::class.java.name, select.intent.component!!.className)
        // the picker crops to the watch's dial size
        assertEquals(listOf(24, 21), listOf(select.intent.getIntExtra("crop_width", 0), select.intent.getIntExtra("crop_Height", 0)))
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT)
        val picked = File(custom.cacheDir, "picked.png").apply { writeBytes(png) }
        shadowOf(custom).receiveResult(select.intent, Activity.RESULT_OK, pickAndCrop(select, picked, png))
        // its answer is turned into raw RGB565 with Bitmap.copyPixelsToBuffer, which Robolectric's legacy bitmaps
        // do only for 4-byte pixels: the test puts the converted picture where the screen keeps it
        File(PathUtils.CUSTOM_DIAL_BG_PATH).writeBytes(ByteArray(24 * 21 * 2) { (it * 7).toByte() })
        custom.customBgPath = PathUtils.CUSTOM_DIAL_BG_PATH

        custom.binding.btnInstall.performClick()
        runUntil { w.watch.commands(0x1D).isNotEmpty() }
        assertArrayEquals(File(PathUtils.CUSTOM_DIAL_BG_PATH).readBytes(), w.watch.dialBackground)
        // the layout that follows: time up, heart rate above, date below, in the first colour (#3699FF)
        assertEquals(listOf<Byte>(0x1D, 0, 1, 4, 0x36, 0x99.toByte(), 0xFF.toByte()), w.watch.commands(0x1D).last().toList())
    }

    @Test
    fun aDialGoesInNumberedFramesAndOneTheWatchRefusesIsNotInstalled() {
        w.start()
        w.watch.refuseDials = true
        val detail = dialDetail(2)
        detail.binding.btnAction.performClick()
        runUntil { !detail.installing && ShadowToast.getTextOfLatestToast() == detail.getString(R.string.tip_push_dial_fail) }

        // [18, u16 total, u16 index from 1, 15 bytes at MTU 23]: 5120 bytes make 342 frames, the last with 5
        val frames = w.watch.frames.filter { it[0] == 0x18.toByte() }.distinctBy { it[3] to it[4] }
        assertEquals(342, frames.size)
        frames.forEachIndexed { i, f ->
            assertEquals(listOf(1, 86, (i + 1) shr 8, (i + 1) and 0xFF), f.slice(1..4).map { it.toInt() and 0xFF })
            assertEquals(if (i == 341) 5 + 5 else 5 + 15, f.size)
        }
        // refused once whole: the watch keeps nothing and the backend does not record it installed
        assertNull(w.watch.dial)
        assertEquals(listOf(0), installed(2))
        assertEquals(detail.getString(R.string.install), detail.binding.btnAction.text.toString())
    }
}
