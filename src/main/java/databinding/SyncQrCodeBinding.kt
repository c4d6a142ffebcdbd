package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_sync_qr_code (root LinearLayout; children btn_course (Button), fl_back (FrameLayout), iv_add_qr_code (ImageView), tv_des (TextView), tv_des1 (TextView), tv_title (TextView)).
 */
class SyncQrCodeBinding(
    private val rootView: LinearLayout,
    @JvmField val btnCourse: Button,
    @JvmField val flBack: FrameLayout,
    @JvmField val ivAddQrCode: ImageView,
    @JvmField val tvDes: TextView,
    @JvmField val tvDes1: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
