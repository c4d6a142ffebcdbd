package clicks

import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity
import device.command.ContactEntry
import l4.e_2
import org.litepal.LitePal

class ContactSwipeListener constructor(private val activity: ContactSettingActivity) : e_2 {
    override fun c() {
        androidx.databinding.a_2.f("onItemSwipeStart")
    }

    override fun d() {
        androidx.databinding.a_2.f("onItemSwiped")
    }

    override fun a() {
        androidx.databinding.a_2.f("onItemSwipeMoving")
    }

    override fun b() {
        // Same rewrite as on drag end: delete all rows, reset saved state, save in adapter order.
        LitePal.deleteAll(ContactData::class.java)
        activity.adapter.i_3.forEach { it.clearSavedState() }
        LitePal.saveAll(activity.adapter.i_3)
        androidx.databinding.a_2.f("clearView")
        // A null name or phone throws, after the rewrite.
        val list: List<ContactEntry> = activity.adapter.i_3.map { ContactEntry(
            it.name!!,
            it.phone!!
        ) }
        activity.contactSyncer.syncContacts(list)
    }
}
