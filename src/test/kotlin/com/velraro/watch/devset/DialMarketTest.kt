/*
 * Drives a paid dial through its purchase: the detail screen, the payment dialog, the orders list
 * and the order detail, checking at each step what the backend holds. Two helpers are shared with
 * other tests. laidOut forces one measure-and-layout pass, and dialDetail builds the detail screen
 * for a dial id and returns only after its dialBean is set. Each run signs in first and reads the
 * user's dials through the myDial endpoint. The dial stays locked until the test itself marks the
 * order paid on the server.
 */
package com.velraro.watch.devset

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity
import com.velraro.watch.ui.mine.order.MyOrderActivity
import com.velraro.watch.ui.mine.order.dial.detail.OrderDetailActivity
import com.velraro.watch.ui.mine.row
import com.velraro.watch.waitUntil
import pelberia.PelbeRiaAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lays the screen out, as a frame would (ViewPager2 makes its pages on layout). */
fun android.app.Activity.laidOut(): android.app.Activity {
    val v = window.decorView
    // An EXACTLY spec makes the root take 1080 x 1920 pixels whatever its own layout params ask
    // for, so every child gets a definite size.
    v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
    v.layout(0, 0, 1080, 1920)
    return this
}

/** The detail screen of a market dial, once its dial has loaded. */
fun dialDetail(dialId: Int): BrileNiaActivity {
    // The screen is told which dial to show only through the KEY_DIAL_ID extra.
    val intent = Intent().putExtra(BrileNiaActivity.KEY_DIAL_ID, dialId)
    val detail = Robolectric.buildActivity(BrileNiaActivity::class.java, intent).setup().get()
    // Waiting here lets callers read the action button's text without racing the dial's load.
    waitUntil { detail.dialBean != null }
    return detail
}

/** A paid dial's detail and the user's orders against the stand-in backend (free dials and pushes: DialPushTest). */
@RunWith(RobolectricTestRunner::class)
class DialMarketTest {
    /**
     * Set anew in setUp before every test method.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        token = TestBackend.signIn()["token"].asString
    }

    /**
     * Maps each entry of the response's data array to its d_id, so an empty list means the user
     * owns no dial.
     */
    private fun myDialIds() = JsonParser.parseString(TestBackend.post("myDial", """{"token":"$token"}"""))
        .asJsonObject["data"].asJsonArray.map { it.asJsonObject["d_id"].asInt }

    @Test
    fun aPaidDialCreatesAnUnpaidOrderThatListsInTheOrdersAndStaysLocked() {
        // Dial 3 is a paid one, so its action button shows a price instead of a download label.
        val detail = dialDetail(3)
        assertEquals("￥ 6.00", detail.binding.btnAction.text.toString())
        detail.binding.btnAction.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.rl_wx_pay).performClick()
        // Exactly one order number for this token shows the click made one order and no duplicate.
        waitUntil { TestBackend.server.orderNumbers(token).size == 1 }
        // Peeking leaves the intent queued, so the next line can still take it.
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val ordersIntent = shadowOf(detail).nextStartedActivity
        assertEquals(MyOrderActivity::class.java.name, ordersIntent.component!!.className)

        // still locked: the button asks for payment again, and the server refuses the download
        detail.binding.btnAction.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val refused = JsonParser.parseString(TestBackend.post("userDownloadDial", """{"token":"$token","dial_id":3}"""))
        // The server answers the download with code 1040 and records no dial for the user.
        assertEquals(1040, refused.asJsonObject["code"].asInt)
        assertTrue(myDialIds().isEmpty())

        val orders = Robolectric.buildActivity(MyOrderActivity::class.java, ordersIntent).setup().get()
        // The list fills asynchronously, so every pass lays the screen out again before reading
        // the first page's adapter. The safe calls keep the condition false, instead of throwing,
        // while the page, list or adapter does not exist yet.
        waitUntil { orders.laidOut(); (orders.fragments[0].view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as PelbeRiaAdapter?)?.data?.size == 1 }
        val row = orders.fragments[0].requireView().findViewById<RecyclerView>(R.id.recycler_view).row(0)
        assertEquals("Gold Hands", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(orders.getString(R.string.pay_status_1), row.findViewById<TextView>(R.id.desc).text.toString())
        row.performClick()
        val orderDetail = shadowOf(orders).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, orderDetail.component!!.className)
        // Only the start-up is checked: the order detail builds from the row's intent without
        // throwing.
        Robolectric.buildActivity(OrderDetailActivity::class.java, orderDetail).setup()

        // once the order is paid (only the test can do that) the dial downloads
        TestBackend.server.markPaid(TestBackend.server.orderNumbers(token)[0])
        // A fresh detail screen for dial 3 reads the paid state and offers the download, which
        // then lists dial 3 among the user's dials.
        assertEquals(detail.getString(R.string.download), dialDetail(3).binding.btnAction.text.toString())
        assertEquals(listOf(3), myDialIds())
    }
}
