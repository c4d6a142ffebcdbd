package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_prayer (root LinearLayout; children fl_back (FrameLayout), tv_compass (TextView), tv_prayer (TextView)).
 */
class ActivityPrayerBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val tvCompass: TextView,
    @JvmField val tvPrayer: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
