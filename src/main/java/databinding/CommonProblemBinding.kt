package databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_common_program (root LinearLayoutCompat; children fl_back (FrameLayout)).
 */
class CommonProblemBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val flBack: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
