package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.layout_home_item (root CardView; children iv_big_type (ImageView), iv_type (ImageView), tv_des (TextView), tv_title (TextView)).
 */
class HomeItemBinding(
    private val rootView: CardView,
    @JvmField val ivBigType: ImageView,
    @JvmField val ivType: ImageView,
    @JvmField val tvDes: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
