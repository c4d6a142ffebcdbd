/*
 * Handles swipe gestures on the contact list. The start, swiped and moving callbacks only log.
 * clearView deletes the user's checked contacts, saves the adapter's rows again in their current
 * order and sends the name and phone pairs through activity.bleConnection.
 */
package clicks

import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity
import device.command.ContactEntry
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import org.litepal.LitePal

class ContactSwipeListener constructor(private val activity: ContactSettingActivity) : OnItemSwipeListener {
    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        app.helpers.DebugLog.f("onItemSwipeStart")
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        app.helpers.DebugLog.f("onItemSwiped")
    }

    override fun onItemSwipeMoving(canvas: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        // Runs for every movement frame of a swipe, so it logs many times per gesture.
        app.helpers.DebugLog.f("onItemSwipeMoving")
    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // Rewrite the shown rows (this user's checked contacts, as fetchContactList loads them,
        // the swiped one included): delete them, reset saved state, save in adapter order.
        deleteShownContacts()
        activity.adapter.data.forEach { it.clearSavedState() }
        LitePal.saveAll(activity.adapter.data)
        app.helpers.DebugLog.f("clearView")
        // A row with a null name or phone throws here after the database rewrite, and nothing is
        // sent.
        val list: List<ContactEntry> = activity.adapter.data.map { ContactEntry(
            it.name!!,
            it.phone!!
        ) }
        activity.bleConnection.sendRecordList(ArrayList<Any>(list))
    }
}
