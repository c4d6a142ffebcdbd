package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.blescan_list_item (root RelativeLayout; children mac (TextView), name (TextView), tv_connect (TextView)).
 */
class BlescanListItemBinding(
    private val rootView: RelativeLayout,
    @JvmField val mac: TextView,
    @JvmField val name: TextView,
    @JvmField val tvConnect: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
