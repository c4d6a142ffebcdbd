/*
 * Saves two ECG rows for the signed-in user, one today and one on another day of the same month.
 * It checks that the history activity's visible list holds one row in the day range and two in the
 * month range. `shownList` picks the list of whichever range is on screen. Tapping the day row
 * must start the report activity with that row's time and samples as extras.
 */
package com.velraro.watch.ui.home.ecg

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.EcgData
import com.velraro.watch.ui.home.HealthScreens
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryActivity
import com.velraro.watch.ui.home.ecg.ecgreport.EcgReportActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The stored ECG measurements listed by day and month, each opening its report. */
@RunWith(RobolectricTestRunner::class)
class EcgHistoryTest {
    private var user = 0

    @Before
    fun setUp() {
        user = HealthScreens.signIn()
    }

    /**
     * Returns the first visible list with this id, depth first, so lists of hidden ranges are
     * passed over.
     */
    private fun shownList(v: View): RecyclerView? {
        if (v is RecyclerView && v.id == R.id.recycler_view && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shownList(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun historyListsEachRangeAndOpensTheReport() {
        val today = Calendar.getInstance()
        // This is yesterday, or tomorrow when today is the 1st, so the second row is never in
        // today's range but always in this month's.
        val other = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, if (get(Calendar.DAY_OF_MONTH) > 1) -1 else 1) }
        EcgData().apply { user_id = user; create_time = today.timeInMillis / 1000; ecg_val = "60,90,75" }.save()
        EcgData().apply { user_id = user; create_time = other.timeInMillis / 1000; ecg_val = "70,80" }.save()
        val screen = Robolectric.buildActivity(EcgHistoryActivity::class.java).setup().get()
        val root = screen.window.decorView
        waitUntil { shownList(root)?.adapter?.itemCount == 1 }
        screen.findViewById<View>(R.id.radioMonth).performClick()
        waitUntil { shownList(root)?.adapter?.itemCount == 2 }
        screen.findViewById<View>(R.id.radioDay).performClick()
        // Runs the work posted by the switch back before the day list is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val day = shownList(root)!!
        assertEquals(1, day.adapter!!.itemCount)

        waitUntil { day.findViewHolderForAdapterPosition(0) != null }
        day.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(EcgReportActivity::class.java.name, intent.component!!.className)
        // the report's GIF trace needs android-gif-drawable's native part, which does not run here
        assertEquals(today.timeInMillis / 1000, intent.getLongExtra("KEY_TIME", 0))
        // Today's samples, not the other row's "70,80", show that the tapped row is today's; the
        // time extra is in seconds, as create_time is.
        assertEquals("60,90,75", intent.getStringExtra("KEY_DATA"))
    }
}
