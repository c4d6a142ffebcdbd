package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.item_dial_home_top (root RelativeLayout, which is also itemLayout;
 * children iv_icon (ImageView), line (View), tv_text (TextView)).
 */
class ItemDialHomeTopBinding(
    private val rootView: RelativeLayout,
    @JvmField val itemLayout: RelativeLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val line: View,
    @JvmField val tvText: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
