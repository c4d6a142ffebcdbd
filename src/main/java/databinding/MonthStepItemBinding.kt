package databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.item_layout_step_month (root RelativeLayout; children image_view (ImageView)).
 */
class MonthStepItemBinding(
    private val rootView: RelativeLayout,
    @JvmField val image: ImageView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
