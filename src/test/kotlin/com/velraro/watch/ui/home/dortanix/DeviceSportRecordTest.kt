/*
 * Tests the sport-record screen of `DeviceDortaNixActivity` against sessions saved straight into
 * the SportData table for the user signed in by `setUp`. Each check waits on the adapter's data
 * size, because the list is filled after setup returns. The first test pages through the list,
 * filters it through the category dialog and opens one session's detail activity. The second test
 * switches between the day page and the all-range page and checks that each keeps its own rows.
 */
package com.velraro.watch.ui.home.dortanix

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.SportData
import com.velraro.watch.ui.home.HealthScreens
import com.velraro.watch.ui.home.dortanix.detail.DeviceDortaNixDetailActivity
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
import java.time.Duration

/** The watch's sport sessions kept in the local store: listed 10 a page, by type, and opened. */
@RunWith(RobolectricTestRunner::class)
class DeviceSportRecordTest {
    private var user = 0

    /**
     * Seconds since the epoch, the same unit as create_time.
     */
    private val now = System.currentTimeMillis() / 1000

    private fun session(type: Int, hoursAgo: Int, owner: Int = user) = SportData().apply {
        this.type = type; user_id = owner; create_time = now - hoursAgo * 3600L
        // step is 1000 plus hoursAgo, so each session carries its own step count, and all of them
        // last 1200 s.
        step = 1000 + hoursAgo; distance = 2000; duration = 1200; calorie = 90000
    }.save()

    @Before
    fun setUp() {
        user = HealthScreens.signIn()
    }

    @Test
    fun sessionsListTenAPageFilterByTypeAndOpen() {
        for (h in 1..12) session(2, h)
        // The only type 0 session, with its own step 4321 and duration 1800 s, so its detail
        // screen can be told apart from the type 2 sessions.
        SportData().apply { type = 0; user_id = user; create_time = now - 20 * 3600; step = 4321; distance = 3000; duration = 1800; calorie = 150000 }.save()
        // Another user's session, which none of the counts below includes.
        session(2, 2, owner = user + 1)
        val screen = Robolectric.buildActivity(DeviceDortaNixActivity::class.java).setup().get()
        val list = { findList(screen.window.decorView) }
        val rows = { (list()?.adapter as BaseQuickAdapter<*, *>?)?.data?.size }
        waitUntil { rows() == 11 } // the header and the first 10
        val rv = list()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list checks it fills the screen
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        // Scrolling to the end loads the rest: the header plus all 13 of this user's sessions, 12
        // of type 2 and 1 of type 0.
        waitUntil { rows() == 14 }

        screen.findViewById<View>(R.id.category_tv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<WheelPicker>(R.id.wheel_picker).setSelectedItemPosition(1, true) // device type 0
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // After filtering, only the header and the type 0 session remain.
        waitUntil { rows() == 2 }
        rv.scrollToPosition(1)
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(DeviceDortaNixDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DeviceDortaNixDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.tv_sport_step).text.startsWith("4321") }
        // 1800 s is 30 minutes, shown as 00:30:00.
        assertTrue(detail.findViewById<TextView>(R.id.tv_sport_duration).text.toString() == "00:30:00")
    }

    @Test
    fun eachPageKeepsItsOwnListWhicheverOpensFirst() {
        // Twelve sessions, 2 to 13 days old, so the day page is empty and the all page first shows
        // the header plus 10.
        for (d in 2..13) session(2, 24 * d) // none today
        val screen = Robolectric.buildActivity(DeviceDortaNixActivity::class.java).setup().get()
        val all = screen.fragments[3]
        val rows = { (all.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size }
        waitUntil { all.view != null && rows() == 11 }
        screen.findViewById<View>(R.id.radioDay).performClick()
        // A header count of 0 shows that the day page loaded its own empty range.
        waitUntil { screen.fragments[0].isAdded && screen.fragments[0].viewModel.recordsLiveData.value?.header?.count == 0 }
        screen.findViewById<View>(R.id.radioAll).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Back on the all page its list still holds 11 rows, so opening the day page did not
        // replace them.
        assertEquals(11, rows())
        all.binding.recyclerView.scrollToPosition(11)
        // The next page brings the count to the header plus all 12 sessions.
        waitUntil { rows() == 13 }
    }

    /**
     * Depth-first search for the first shown list with id recycler_view. The isShown check skips
     * the lists of hidden pages that share this id.
     */
    private fun findList(v: View): RecyclerView? {
        if (v is RecyclerView && v.id == R.id.recycler_view && v.isShown) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }
}
