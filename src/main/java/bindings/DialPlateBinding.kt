package bindings

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * View binding of R.layout.activity_dial_plate (root LinearLayout; children fl_back (FrameLayout), tab_layout (TabLayout), view_pager (ViewPager2)).
 */
class DialPlateBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
