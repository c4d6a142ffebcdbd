package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import pl.droidsonroids.gif.GifImageView

/**
 * View binding of R.layout.activity_env_temperature (root NestedScrollView; children back_iv (ImageView), tv_mode (TextView), tv_count_down_time (TextView), handle_test_result (TextView), iv_animation (GifImageView), tv_unit (TextView)).
 */
class EnvTemperatureBinding(
    private val rootView: NestedScrollView,
    @JvmField val backIv: ImageView,
    @JvmField val tvMode: TextView,
    @JvmField val tvCountDownTime: TextView,
    @JvmField val handleTestResult: TextView,
    @JvmField val ivAnimation: GifImageView,
    @JvmField val tvUnit: TextView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    /** The selected-point and result views under the names the screen's helpers use. */
    val temperatureText: TextView get() = handleTestResult

    /** The same views under the names other screens' click handlers use. */
    @JvmField val testButton: TextView = tvMode
    @JvmField val restTimeText: TextView = tvCountDownTime
    @JvmField val testingView: GifImageView = ivAnimation
}
