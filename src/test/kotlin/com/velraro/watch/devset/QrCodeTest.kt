/*
 * Feeds pictures of QR codes into the QR card and nucleic code screens and checks that the decoded
 * text is kept on the phone and reaches the connected watch. Each test gets a WatchRig that setUp
 * starts and tearDown stops. pickImage answers a screen's pending ACTION_PICK with a generated PNG
 * served from a content URI. The @Config line puts FrameworkMediaImages in place, so the picked
 * bytes are really decoded. The last test calls pushContent directly to check the length limit at
 * 511 bytes.
 */
package com.velraro.watch.devset

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device2.AppPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.QRCardEntity
import com.velraro.watch.model.db.config.NucleicCodeConfig
import com.velraro.watch.ui.device.nucleic.NucleicAcidCodeActivity
import com.velraro.watch.ui.device.qrcard.QRCardActivity
import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity
import json.JsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * MediaStore.Images.Media as the framework has it. Robolectric's own shadow of it answers getBitmap with a blank
 * 100x100 picture in every graphics mode (LEGACY and NATIVE alike); without it, the real getBitmap reads the picked
 * image through the content resolver and BitmapFactory, as on a phone.
 */
@Implements(MediaStore.Images.Media::class)
class FrameworkMediaImages

/** QR cards and the nucleic code: a code read from a picked image is kept and pushed to the watch ([1D, total, index, type + text + 0]). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameworkMediaImages::class])
class QrCodeTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own rig, user and
     * watch.
     */
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
        // Storage writing is granted on top of the Bluetooth and location permissions the rig
        // already gave.
        shadowOf(w.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = w.stop()

    /** The gallery hands the screen's pick request a PNG picture of a QR code of text. */
    private fun pickImage(screen: Activity, text: String) {
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // Encodes the text into a 300 x 300 module matrix, one cell per pixel of the image below.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // A set cell becomes black (0) and a clear one white (0xFFFFFF), the contrast a QR reader
        // expects.
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/41")
        // The resolver serves these PNG bytes for this URI only, each time it is opened.
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        // The result carries the URI as its data, as a gallery pick does.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun aCollectionCodeFromAnImageIsKeptAndReachesTheWatch() {
        val cards = w.open(R.id.collection_card) as QRCardActivity
        // Settling lays the list out, so a view holder exists for adapter position 2.
        w.settle()
        cards.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val sync = w.started<SyncQRCodeActivity>()
        sync.findViewById<View>(R.id.iv_add_qr_code).performClick()
        // Choosing tv_photo in the dialog is what queues the pick request pickImage answers.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_photo).performClick()
        pickImage(sync, "https://qr.alipay.com/fkx19527xyz")
        // The watch keeps codes by type, and the card at position 2 is sent with type 2.
        runUntil { w.watch.qrCodes[2] == "https://qr.alipay.com/fkx19527xyz" }
        assertEquals(sync.getString(R.string.push_complete), ShadowToast.getTextOfLatestToast())
        val kept = JsonUtils.fromJsonList(QRCardEntity::class.java, AppPreferences.qrCodePref)
        // qrCodePref holds the kept cards as a JSON list of QRCardEntity.
        assertEquals(listOf(2 to "https://qr.alipay.com/fkx19527xyz"), kept.map { it.type to it.content })
    }

    @Test
    fun theNucleicCodeFromAnImageIsStoredAndReachesTheWatch() {
        val screen = w.open(R.id.nucleic_code) as NucleicAcidCodeActivity
        // The screen's stored config must have loaded before the image row reacts to a click.
        runUntil { screen.codeConfig != null }
        screen.findViewById<View>(R.id.rl_image).performClick()
        pickImage(screen, "NAT|2026-12-16|negative|0417")

        // The nucleic code goes to the watch under type 12.
        runUntil { w.watch.qrCodes[12] == "NAT|2026-12-16|negative|0417" }
        // The code is stored in the database against the signed-in user's id.
        val stored = LitePal.where("userId == ?", w.userId).findFirst(NucleicCodeConfig::class.java)
        assertEquals("NAT|2026-12-16|negative|0417", stored.content)
    }

    @Test
    fun aCodeOfMoreThan511BytesIsNotPushed() {
        val intent = Intent(w.app, SyncQRCodeActivity::class.java)
            .putExtra("KEY_TYPE", 0).putExtra("KEY_ENTITY", QRCardEntity(R.drawable.ic_qr_card_facebook, R.string.str_my_id_card_face, 6))
        val sync = Robolectric.buildActivity(SyncQRCodeActivity::class.java, intent).setup().get()
        // Each 字 takes 3 bytes in UTF-8, so 170 × 3 + 2 = 512 bytes, one over the limit. The 511
        // ASCII bytes on the next line sit exactly at it.
        sync.pushContent("字".repeat(170) + "ab")
        sync.pushContent("a".repeat(511))

        // Waiting for the second text also gives the first one time to be sent, if it were going
        // to be.
        runUntil { w.watch.qrCodes[6] == "a".repeat(511) }
        // 0xE5 is the first UTF-8 byte of 字, and no ASCII byte equals it. So no 0x1D frame holding
        // it means the 512-byte text never left the phone.
        assertTrue(w.watch.frames.none { f -> f[0] == 0x1D.toByte() && f.any { it == 0xE5.toByte() } })
    }
}
