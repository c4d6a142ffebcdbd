package databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_no_card_bag (root LinearLayoutCompat; children cl1 (ConstraintLayout), cl2 (ConstraintLayout), fl_back (FrameLayout)).
 */
class ActivityNoCardBagBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val cl1: ConstraintLayout,
    @JvmField val cl2: ConstraintLayout,
    @JvmField val flBack: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
