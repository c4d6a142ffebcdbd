package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_device_sport_record_dim (root LinearLayout; children dateTv (TextView), next (ImageView), prev (ImageView), recycler_view (RecyclerView)).
 */
class FragmentDeviceSportRecordDimBinding(
    private val rootView: LinearLayout,
    @JvmField val dateTv: TextView,
    @JvmField val next: ImageView,
    @JvmField val prev: ImageView,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
