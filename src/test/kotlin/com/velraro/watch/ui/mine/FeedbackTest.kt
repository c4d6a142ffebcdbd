/*
 * Fills in FeedBackActivity through its views and checks the request the backend records, or the
 * refusal when the text is empty. The category comes from FeedBackTypeActivity, whose result is
 * handed back to the form with receiveResult. Images skip the picker screen: the picker's result
 * listener is called directly with a list of LocalMedia. Each test signs in and builds a new form
 * in setUp, after resetting the picker's static tap time.
 */
package com.velraro.watch.ui.mine

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.mine.feedback.FeedBackActivity
import com.velraro.watch.ui.mine.feedback.FeedBackTypeActivity
import com.velraro.watch.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

/** The feedback form: category from the server, text, mailbox and images, sent to the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var screen: FeedBackActivity

    @Before
    fun setUp() {
        TestBackend.signIn()
        // The picker's double-tap guard is a static that outlives a test while Robolectric's clock restarts at
        // 100 ms: put its last tap far in the past, as on a device that has been up for a while.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -60_000L)
        screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
    }

    private fun images() = screen.findViewById<RecyclerView>(R.id.rv_img)

    /** Opens the category screen from the form and picks its first category; gives the category's name. */
    private fun chooseCategory(): String {
        screen.findViewById<View>(R.id.llType).performClick()
        // The category screen is started for a result, so this request is kept in order to deliver
        // the answer back to the form.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FeedBackTypeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val types = Robolectric.buildActivity(FeedBackTypeActivity::class.java, request.intent).setup().get()
        val list = types.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The list is filled from the server, so a row can only be clicked once items exist.
        waitUntil { list.adapter!!.itemCount > 0 }
        list.row(0).performClick()
        // Hands the category screen's result to the form, which Robolectric does not do on its
        // own.
        shadowOf(screen).receiveResult(request.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        return shadowOf(types).resultIntent.getStringExtra("name")!!
    }

    /** Taps the add slot and answers the picker with what is already picked plus new image files. */
    private fun pick(count: Int): List<File> {
        // The add slot is the strip's last row.
        images().row(images().adapter!!.itemCount - 1).performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val files = (1..count).map { n ->
            File.createTempFile("picked$n", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), n.toByte())) }
        }
        // The picker answers with the whole selection, so images already on the form are passed
        // again ahead of the new files.
        val result = ArrayList(screen.images + files.map { LocalMedia.generateLocalMedia(it.path, "image/png") })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(result)
        return files
    }

    private fun fill(content: String) {
        screen.findViewById<EditText>(R.id.et_content).setText(content)
        screen.findViewById<EditText>(R.id.et_contact).setText("me@example.com")
        screen.findViewById<View>(R.id.tv_submit).performClick()
    }

    @Test
    fun feedbackWithTextAndAnImageReachesTheServer() {
        chooseCategory()
        val image = pick(1).single()
        fill("The step count stops at midnight")
        waitUntil { screen.isFinishing }
        val sent = TestBackend.server.feedback().last()
        assertEquals("The step count stops at midnight", sent["contents"].asString)
        assertEquals("me@example.com", sent["contact"].asString)
        // The id of the first category.
        assertEquals("1", sent["category_id"].asString)
        val files = sent["img_files[]"].asJsonArray
        assertEquals(1, files.size())
        // The image travels base64-encoded in a data field, and decoding it gives back the file's
        // bytes.
        assertArrayEquals(image.readBytes(), Base64.getDecoder().decode(files[0].asJsonObject["data"].asString))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyTextIsRefusedBeforeAnyRequest() {
        chooseCategory()
        val before = TestBackend.server.requests().size
        fill("")
        // This is checked right after the click without waiting, so the check is synchronous and
        // runs before any request.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip9), ShadowToast.getTextOfLatestToast())
        assertEquals(before, TestBackend.server.requests().size)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun atMostThreeImagesArePicked() {
        pick(3)
        // The picker is configured to allow three images.
        assertEquals(3, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        // three images fill the strip: no add slot is left
        assertEquals(listOf(1, 1, 1), (0 until 3).map { images().adapter!!.getItemViewType(it) })
        images().row(0).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(2, screen.images.size)
        // Deleting one image frees a slot, and the add slot (type 0) comes back at the end.
        assertEquals(listOf(1, 1, 0), (0 until 3).map { images().adapter!!.getItemViewType(it) })
    }
}
