package app.contacts

import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.edit.ContactListActivity

class ContactListObserver(private val activity: ContactListActivity) :
    (List<ContactData>?) -> Unit {
    /**
     * A null list is passed straight to the adapter.
     */
    override fun invoke(contacts: List<ContactData>?) {
        activity.adapter.setList(contacts);
    }
}
