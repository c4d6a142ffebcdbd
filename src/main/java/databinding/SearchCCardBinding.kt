package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_search_c_card (root LinearLayoutCompat; children fl_back (FrameLayout), tvContent3 (TextView)).
 */
class SearchCCardBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val flBack: FrameLayout,
    @JvmField val tvContent3: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
