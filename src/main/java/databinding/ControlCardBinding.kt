package databinding

import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_control_card (root LinearLayoutCompat; children btnGenerate (Button), category_tv (TextView), cbOk (CheckBox), fl_back (FrameLayout), layout_check (FrameLayout), tvNote (TextView), tvTip (TextView)).
 */
class ControlCardBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnGenerate: Button,
    @JvmField val categoryTv: TextView,
    @JvmField val cbOk: CheckBox,
    @JvmField val flBack: FrameLayout,
    @JvmField val layoutCheck: FrameLayout,
    @JvmField val tvNote: TextView,
    @JvmField val tvTip: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
