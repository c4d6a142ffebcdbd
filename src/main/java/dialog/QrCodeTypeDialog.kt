/*
 * Shows a full-width dialog offering two ways to get a QR code, scanning or picking a photo. The
 * tap is forwarded to static handlers on the host activity, and the dialog then cancels itself.
 * Layout, window sizing and click wiring all happen once in onCreate, which subclasses cannot
 * override.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity

/**
 * 二维码选择对话框
 */
abstract class QrCodeTypeDialog(activity: Activity) : Dialog(activity, R.style.BottomDialog), View.OnClickListener {

    val activity: Activity = activity
    lateinit var tvScan: TextView
    lateinit var tvPhoto: TextView

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qrcode_type_layout)

        // Reads the display size so the vertical offset can be set to the full screen height in
        // pixels, for example 1920 on a 1080x1920 screen.
        val dm: DisplayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)

        val params = window!!.attributes
        params.x = 0
        params.y = dm.heightPixels
        // Full width and content height; onWindowAttributesChanged pushes the edited attributes to
        // the window.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        onWindowAttributesChanged(params)
        setCanceledOnTouchOutside(true)

        tvScan = findViewById(R.id.tv_scan)
        tvPhoto = findViewById(R.id.tv_photo)
        tvScan.setOnClickListener(this)
        tvPhoto.setOnClickListener(this)
    }

    final override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_photo ->{

                // The cast requires the host activity to be a SyncQRCodeActivity; any other
                // activity makes it throw ClassCastException.
                SyncQRCodeActivity.onSelectImageClicked((activity as SyncQRCodeActivity))
                this.cancel()

            }
            R.id.tv_scan -> {

                SyncQRCodeActivity.onSelectScanClicked((activity as SyncQRCodeActivity))
                this.cancel()

            }
        }
    }
}
