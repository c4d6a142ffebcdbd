package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.item_contact_list (root ConstraintLayout; children tv_cardname (TextView)).
 */
class ContactItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tvCardname: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
