package databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.velraro.watch.view.CircularProgressView

/**
 * View binding of R.layout.item_layout_step_week (root RelativeLayout; children circle_progress_view (CircularProgressView), image_view (ImageView)).
 */
class StepGridBinding(
    private val rootView: RelativeLayout,
    @JvmField val circleProgressView: CircularProgressView,
    @JvmField val imageView: ImageView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
