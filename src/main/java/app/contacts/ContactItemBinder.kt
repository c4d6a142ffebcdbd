/*
 * Binds contact records to list rows that show a checkbox, a name and a phone number.
 * createBinding inflates the row layout and looks up each required child view in turn, failing
 * with the resource name of the first one that is missing. convert then fills the row from a
 * ContactData and attaches a fresh ContactCheckedListener tied to that row's binding and item.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseBindingAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.db.config.ContactData
import databinding.ItemLayoutContactBinding

class ContactItemBinder : BaseBindingAdapter<ContactData, ItemLayoutContactBinding>(null) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemLayoutContactBinding {
        val view = inflater.inflate(R.layout.item_layout_contact, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.cb_person
        val cbPerson = ViewBindings.findChildViewById<CheckBox>(view, R.id.cb_person)
        if (cbPerson != null) {
            id = R.id.iv_head
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_head) != null) {
                id = R.id.tv_mobile
                val tvMobile = ViewBindings.findChildViewById<TextView>(view, R.id.tv_mobile)
                if (tvMobile != null) {
                    id = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (tvName != null) {
                        // The root is cast to LinearLayout, and the head image is only checked for
                        // presence, not kept in the binding.
                        return ItemLayoutContactBinding(view as LinearLayout, cbPerson, tvMobile, tvName)
                    }
                }
            }
        }
        // id holds the last view looked up, so the message names the first missing one; for
        // example, if tv_mobile is absent, the chain stops with id set to R.id.tv_mobile.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun convert(holder: VBViewHolder<ItemLayoutContactBinding>, item: ContactData) {
        val idx = item.idx
        val name = item.name
        val isChecked = item.isChecked
        app.util.Strings.logMessage("", "item.idx=$idx, name=$name, item=$item, isChecked=$isChecked")
        (holder.binding as ItemLayoutContactBinding).let {
            it.tvName.text = item.name
            it.tvMobile.text = item.phone
            // The listener is cleared before setting the checked state, so a recycled row does not
            // fire the previous item's listener with this item's value.
            it.cbPerson.setOnCheckedChangeListener(null)
            it.cbPerson.isChecked = item.isChecked
            it.cbPerson.setOnCheckedChangeListener(ContactCheckedListener(it, item))
        }
    }
}
