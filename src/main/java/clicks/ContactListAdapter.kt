/*
 * Binds ContactData rows to item_contact_list views and shows the name and phone, separated by a
 * space, in tv_cardname. Implementing DraggableModule lets the adapter create a
 * BaseDraggableModule, which the drag and swipe listeners need.
 */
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import databinding.ContactItemBinding

class ContactListAdapter :
    BaseBindingAdapter<ContactData, ContactItemBinding>(null), DraggableModule {
    override fun convert(holder: VBViewHolder<ContactItemBinding>, item: ContactData) {
        // String.plus on a nullable value turns a null name or phone into the text "null".
        holder.binding
            .tvCardname.text = item.name.plus(" ").plus(item.phone)
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup): ContactItemBinding {
        // The layout is inflated without attaching it, because the RecyclerView attaches the row
        // itself.
        val view = inflater.inflate(R.layout.item_contact_list, viewGroup, false)
        // Id of the first required child that is missing, reported in the exception below.
        var missingId = R.id.iv_card_operate
        val operateIcon: ImageView? = views.ViewFinder.findById(R.id.iv_card_operate, view)
        if (operateIcon != null) {
            missingId = R.id.iv_cardex
            val cardIcon: ImageView? = views.ViewFinder.findById(R.id.iv_cardex, view)
            if (cardIcon != null) {
                missingId = R.id.rl_change
                val changeLayout: RelativeLayout? = views.ViewFinder.findById(R.id.rl_change, view)
                if (changeLayout != null) {
                    missingId = R.id.tv_cardname
                    val cardName: TextView? = views.ViewFinder.findById(R.id.tv_cardname, view)
                    if (cardName != null) {
                        return ContactItemBinding(view as ConstraintLayout, cardName)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun addDraggableModule(adapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(adapter)
    }
}
