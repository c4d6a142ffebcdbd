package databinding

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.item_layout_contact (root LinearLayout; children cb_person (CheckBox), tv_mobile (TextView), tv_name (TextView)).
 */
class ItemLayoutContactBinding(
    private val rootView: LinearLayout,
    @JvmField val cbPerson: CheckBox,
    @JvmField val tvMobile: TextView,
    @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
