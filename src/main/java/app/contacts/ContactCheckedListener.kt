package app.contacts

import android.widget.CompoundButton
import com.velraro.watch.model.db.config.ContactData
import databinding.ItemLayoutContactBinding

/**
 * The check box of one picker row: keeps the row's ContactData.isChecked in step with the box, so
 * the OK action saves the contacts that are ticked.
 */
class ContactCheckedListener(
    private val binding: ItemLayoutContactBinding,
    private val item: ContactData
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.isChecked = isChecked
    }
}
