package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_card_edit (root ConstraintLayout; children bt_synchronization (Button), cl_1 (ConstraintLayout), cl_2 (ConstraintLayout), fl_back (FrameLayout), fl_card_delete (FrameLayout), iv_bg_small (ImageView), iv_card (ImageView), tv_card_name (TextView), tv_card_name_2 (TextView)).
 */
class CardEditBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btSynchronization: Button,
    @JvmField val cl1: ConstraintLayout,
    @JvmField val cl2: ConstraintLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val flCardDelete: FrameLayout,
    @JvmField val ivBgSmall: ImageView,
    @JvmField val ivCard: ImageView,
    @JvmField val tvCardName: TextView,
    @JvmField val tvCardName2: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
