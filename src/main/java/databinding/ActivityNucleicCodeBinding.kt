package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_nucleic_code (root RelativeLayout; children fl_back (FrameLayout), iv_qr (ImageView), rl_image (RelativeLayout), tv_click_me (AppCompatTextView)).
 */
class ActivityNucleicCodeBinding(
    private val rootView: RelativeLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val qrImage: ImageView,
    @JvmField val imageLayout: RelativeLayout,
    @JvmField val clickMe: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    val qrCodeImage: ImageView get() = qrImage
}
