package binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.layout_qrcode_item (root RelativeLayout; children image (ImageView), tv_title (TextView)).
 */
class QrItemBinding(
    private val rootView: RelativeLayout,
    @JvmField val image: ImageView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
