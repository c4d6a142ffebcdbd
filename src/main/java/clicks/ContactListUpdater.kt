/*
 * Loads a contact list into the activity's adapter and sets the no-contact layout as its empty
 * view first, so that an empty list shows it.
 */
package clicks

import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity

class ContactListUpdater constructor(private val activity: ContactSettingActivity) : (List<ContactData>) -> Unit {
    override fun invoke(contactList: List<ContactData>) {
        activity.adapter.setEmptyView(R.layout.layout_no_contact)
            if (contactList.isEmpty()) {
                // Passing null clears all rows, which lets the empty view show.
                activity.adapter.setList(null)
            } else {
                activity.adapter.setList(contactList)
            }
    }
}
