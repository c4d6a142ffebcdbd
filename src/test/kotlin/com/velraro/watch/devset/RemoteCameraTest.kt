/*
 * Opens the remote camera screen with a connected watch. It checks the command that turns on the
 * watch's shutter, that a watch notification and the on-screen shutter each save a JPEG, and that
 * leaving the screen sends the command that turns the shutter off. The picture count is read from
 * the screen's output directory, so each step waits for that count to grow.
 */
package com.velraro.watch.devset

import android.Manifest
import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.runUntil
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity
import gatt.GattInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote camera: the screen switches the watch's shutter on ({11, 1}) and off ({11, 0}); the watch's shutter ({09} on N2) and the shutter button each save a picture. */
@RunWith(RobolectricTestRunner::class)
class RemoteCameraTest {
    private val w = WatchRig()

    @After
    fun tearDown() = w.stop()

    @Test
    fun theWatchShutterTakesAPicture() {
        w.start()
        // Camera and storage access are granted before the screen is built, which happens when it
        // is set up below.
        shadowOf(w.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        w.deviceTab().findViewById<View>(R.id.ble_take_pic).performClick()
        // Filters the main activity's started intents down to the camera screen's intent.
        val camera = Robolectric.buildActivity(BleTakePicActivity::class.java, w.started(w.main, BleTakePicActivity::class.java)).setup()
        val screen = camera.get()
        // Both must hold: a shutter before imageCapture exists would have nothing to take the
        // picture with.
        runUntil { w.watch.commands(0x11).isNotEmpty() && screen.imageCapture != null }
        assertArrayEquals(byteArrayOf(0x11, 1), w.watch.commands(0x11).last())
        fun pictures() = screen.outputDirectory.listFiles { f -> f.name.endsWith(".jpg") }!!.toList()

        // notify is retried until it reports true, in case the notification cannot be delivered
        // yet.
        runUntil { w.watch.notify(GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, byteArrayOf(9)) }
        runUntil { pictures().size == 1 }
        val jpeg = pictures()[0].readBytes()
        // FF D8 is the JPEG start-of-image marker, and more than 100 bytes rules out an empty
        // file.
        assertTrue(jpeg.size > 100 && jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte())
        w.settle()
        screen.findViewById<View>(R.id.iv_take_picture).performClick()
        runUntil { pictures().size == 2 }
        assertTrue(!screen.isFinishing)

        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
        // Pausing and stopping the screen is what sends the final 0x11 command, with 0 as its
        // second byte.
        camera.pause().stop()
        runUntil { w.watch.commands(0x11).last()[1] == 0.toByte() }
        // Leaving the screen takes no third picture.
        assertEquals(2, pictures().size)
    }
}
