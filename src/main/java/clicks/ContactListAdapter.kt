package clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.db.config.ContactData
import base.BaseBindingAdapter
import databinding.ContactItemBinding

class ContactListAdapter :
    BaseBindingAdapter<ContactData, ContactItemBinding>(null), n4.e_2 {
    override fun d(holder: VBViewHolder<ContactItemBinding>, item: ContactData) {
        holder.binding
            .tvCardname.text = item.name.plus(" ").plus(item.phone)
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup): i2.a_2 {
        // Not attached to the parent; the list attaches the row itself.
        val view = inflater.inflate(R.layout.item_contact_list, viewGroup, false)
        // Id of the first required child that is missing, reported in the exception below.
        var missingId = R.id.iv_card_operate
        // Children are checked in this order, and missingId names the first one absent.
        val operateIcon: ImageView? = i0.b_2.b(R.id.iv_card_operate, view)
        if (operateIcon != null) {
            missingId = R.id.iv_cardex
            val cardIcon: ImageView? = i0.b_2.b(R.id.iv_cardex, view)
            if (cardIcon != null) {
                missingId = R.id.rl_change
                val changeLayout: RelativeLayout? = i0.b_2.b(R.id.rl_change, view)
                if (changeLayout != null) {
                    missingId = R.id.tv_cardname
                    val cardName: TextView? = i0.b_2.b(R.id.tv_cardname, view)
                    if (cardName != null) {
                        // Only the root and the name text are kept; the other three views are
                        // checked for presence only. A root that is not a ConstraintLayout makes
                        // the cast throw.
                        return ContactItemBinding(view as ConstraintLayout, cardName)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun c(adapter: i4.e_2<*, *>): n4.a_2 {
        return n4.a_2(adapter)
    }
}
