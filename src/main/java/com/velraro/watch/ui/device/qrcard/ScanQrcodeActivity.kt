/*
 * Runs a camera QR scanner from the HMS scan kit inside a square box centred on the screen.
 * onCreate sizes the box from display metrics, builds the RemoteView with the light and result
 * callbacks and adds it to the rim container. Each activity lifecycle method then forwards to that
 * view. onActivityResult also decodes a still image returned by another activity. When that image
 * holds readable text, the first scan result is sent back to the caller and this activity
 * finishes.
 */
package com.velraro.watch.ui.device.qrcard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import app.device2.StatusBarUtils
import app.qrcard.ScanResultCallback
import runnable.LightVisibleCallback
import app.ui.listeners.ClickHandler
import app.ui.listeners.MultiActivityClickListener
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.velraro.app.hwearpro.R
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException

class ScanQrcodeActivity : AppCompatActivity() {

    var scanContainer: FrameLayout? = null
    @JvmField
    var remoteView: RemoteView? = null
    @JvmField
    var flushButton: ImageView? = null
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Side of the square scan area in dp, converted to pixels in onCreate.
     */
    val scanSizeDp = 240

    @JvmField
    val flashlightIcons = intArrayOf(
        R.drawable.flashlight_on,
        R.drawable.flashlight_off
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and the scanner stays open.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 4371) {
            val bitmap: Bitmap
            try {
                // Loads the image at the URI returned in data and decodes it with photo mode
                // turned on.
                bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, data?.data)
                val hmsScans: Array<HmsScan>? =
                    ScanUtil.decodeWithBitmap(this, bitmap, HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create())
                // Only the first result counts, and only when its original value is non-empty; it
                // is then returned as the scanResult extra and the activity finishes. Otherwise
                // the activity stays open with no result set.
                if (hmsScans?.isNotEmpty() == true && hmsScans[DEFAULT_FLAG] != null && !TextUtils.isEmpty(hmsScans[DEFAULT_FLAG].getOriginalValue())) {
                    val result = Intent()
                    result.putExtra("scanResult", hmsScans[DEFAULT_FLAG])
                    setResult(RESULT_OK, result)
                    finish()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_scan_qrcode)

        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))

        scanContainer = findViewById(R.id.rim)

        val density = resources.displayMetrics.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels

        // At density 3.0 the 240 dp side becomes 720 px. On a 1080 by 2340 screen the box below
        // then spans left 180, right 900, top 810 and bottom 1530. Integer division can make an
        // odd size one pixel short.
        val scanSizePx = (scanSizeDp * density).toInt()

        // Scan area centred on the screen
        val scanFrameRect = Rect().apply {
            left = (screenWidth / 2) - (scanSizePx / 2)
            right = (screenWidth / 2) + (scanSizePx / 2)
            top = (screenHeight / 2) - (scanSizePx / 2)
            bottom = (screenHeight / 2) + (scanSizePx / 2)
        }

        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(scanFrameRect).setFormat(0).build()
        flushButton = findViewById(R.id.flush_btn)
        remoteView?.setOnLightVisibleCallback(LightVisibleCallback(this, 3))
        remoteView?.setOnResultCallback(ScanResultCallback(this))
        // Starts the RemoteView's own lifecycle. The overrides below each call it after super, so
        // the camera starts and stops along with the activity.
        remoteView?.onCreate(savedInstanceState)

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The scanner view fills the whole rim container.
        scanContainer?.addView(remoteView, params)

        findViewById<ImageView>(R.id.back_img)?.setOnClickListener(ClickHandler(this, 4))
        flushButton?.setOnClickListener(MultiActivityClickListener(this, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    companion object {
        /**
         * Index of the decoded result that is checked and returned.
         */
        const val DEFAULT_FLAG = 0
    }

}
