package databinding

import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_hrv_desc (root NestedScrollView; children back_iv (ImageView)).
 */
class ActivityHrvDescBinding(
    private val rootView: NestedScrollView,
    @JvmField val backIv: ImageView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
