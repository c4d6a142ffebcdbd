/*
 * Robolectric tests for DortaNixActivity, the record history of one sport type. Records are first
 * posted to the server with SportKit.report. The activity is then started through SportKit, so
 * tearDown destroys it. Its pages array holds one DortaNixFragment per range; index 0 is the day
 * range and index 3 is the all-time range. settle advances the main looper while waiting, so
 * loads, layout and paging happen. The tests also cover the item click into DortaNixDetailActivity
 * and the type-picker dialog.
 */
package com.velraro.watch.ui.sport

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.DortaNixHeaderEntity
import com.velraro.watch.model.DortaNixItemEntity
import com.velraro.watch.ui.sport.record.DortaNixActivity
import com.velraro.watch.ui.sport.record.DortaNixFragment
import com.velraro.watch.ui.sport.record.detail.DortaNixDetailActivity
import dialog.SportTypeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The record history of one type (day / week / month / all pages, paged by 12) and the detail its items open. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before
    fun setUp() = SportKit.signIn()

    @After
    fun tearDown() = SportKit.tearDown()

    /**
     * The controller is returned unbuilt, so a test can keep it and call recreate later.
     */
    private fun screen(type: Int) = Robolectric.buildActivity(DortaNixActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DortaNixActivity::class.java).putExtra("KEY_SPORT_TYPE", type))

    private fun history(type: Int): DortaNixActivity = SportKit.start(screen(type))

    /**
     * Gives -1 while the fragment has no view, so settle keeps waiting instead of touching the
     * adapter too early; the count includes the header row.
     */
    private fun DortaNixFragment.rows() = if (view == null) -1 else adapter.data.size

    @Test
    fun theHistoryListsATypesRecordsWithTotalsAnItemOpensItsRouteAndTheTypeCanChange() {
        SportKit.report(type = 2, metres = 1234)
        SportKit.report(type = 1, metres = 5000)
        val controller = screen(2)
        val screen = SportKit.start(controller)
        val all = screen.pages[3]
        // Two rows means the header plus the single type-2 record; the type-1 record is not
        // listed.
        settle { all.rows() == 2 }
        val header = (all.adapter.data[0] as DortaNixHeaderEntity).data
        // The header totals come from the report defaults: one record, 1234 m, duration 600 and
        // calorie 40.
        assertEquals(listOf(1, 1234, 600, 40), listOf(header.count, header.kilo, header.duration, header.calo))
        assertEquals(1234, (all.adapter.data[1] as DortaNixItemEntity).data.kilometers)

        settle { all.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        val item = all.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        // 1234 m is shown in kilometres with two decimals: "1.23".
        assertEquals("1.23", item.findViewById<android.widget.TextView>(R.id.tv_distance).text)
        item.performClick()
        val opened = shadowOf(all.requireActivity()).nextStartedActivity
        assertEquals(DortaNixDetailActivity::class.java.name, opened.component!!.className)
        // KEY_POINTS carries the route as a JSON string, with the two latitudes report sends.
        val route = JsonParser.parseString(opened.getStringExtra("KEY_POINTS")).asJsonArray
        assertEquals(listOf(39.9, 39.901), route.map { it.asJsonObject["latitude"].asDouble })
        // The detail screen must set up from that intent without finishing itself.
        assertFalse(SportKit.start(Robolectric.buildActivity(DortaNixDetailActivity::class.java, opened)).isFinishing)

        screen.findViewById<View>(R.id.category_tv).performClick() // the type list: all, run, walk, ...
        settle { screen.listener?.recyclerView?.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is run, so the list must reload with the 5000 m type-1 record.
        screen.listener!!.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { all.rows() == 2 && (all.adapter.data[1] as DortaNixItemEntity).data.kilometers == 5000 }

        screen.findViewById<View>(R.id.category_tv).performClick() // shown again, it lists the five types once
        settle { screen.listener?.dialog?.isShowing == true }
        // Reopened, the dialog still has five entries, so showing it twice does not append
        // duplicates.
        assertEquals(5, screen.listener!!.recyclerView!!.adapter!!.itemCount)
        controller.recreate() // a rotation with the list open brings it back
        // After the recreation, the picker is restored under its tag.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("sport_category_dialog") is SportTypeFragment)
    }

    @Test
    fun pagesOfTwelveLoadAsTheListScrollsAndRangesFilterByStartTime() {
        repeat(13) { SportKit.report(type = 2, metres = 100) }
        // This record's start time is 400 days back, in seconds, so it falls only in the all-time
        // range.
        SportKit.report(type = 2, metres = 100, sportTime = System.currentTimeMillis() / 1000 - 400 * 86400)
        val screen = history(2)
        val all = screen.pages[3]
        // The first page holds 12 records plus the header.
        settle { all.rows() == 13 } // the header and a first page of 12
        // Scrolling to the last row triggers the next page.
        all.binding.recyclerView.scrollToPosition(all.adapter.itemCount - 1)
        // Fifteen rows is the header plus all 14 records.
        settle { all.rows() == 15 }
        assertEquals(8, all.viewModel.stateLiveData.value) // the short second page was the last

        screen.findViewById<View>(R.id.radioDay).performClick()
        val day = screen.pages[0]
        settle { day.rows() == 13 }
        // The day range counts 13 and leaves out the old record, while the all-time header counts
        // 14.
        assertEquals(13, (day.adapter.data[0] as DortaNixHeaderEntity).data.count)
        assertEquals(14, (all.adapter.data[0] as DortaNixHeaderEntity).data.count)
    }
}
