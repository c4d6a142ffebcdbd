/*
 * Responds to drag gestures on the contact list. On start it fades the dragged row's background
 * from white to light gray over 300 ms. On end it fades the row back, rewrites the user's checked
 * contacts in the adapter's new order and sends the name and phone pairs through
 * activity.bleConnection.
 */
package clicks

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity
import device.command.ContactEntry
import com.chad.library.adapter.base.listener.OnItemDragListener
import org.litepal.LitePal

class ContactDragListener constructor(private val activity: ContactSettingActivity) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        val holder = viewHolder as BaseViewHolder
        app.helpers.DebugLog.f("onItemDragStart")
        // -0x1 is opaque white as an ARGB int; ofArgb blends each channel separately, so the fade
        // has no off-color midpoints.
        val valueAnimator = ValueAnimator.ofArgb(-0x1, Color.rgb(245, 245, 245))
        valueAnimator.addUpdateListener(DragStartColorListener(holder))
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
        app.helpers.DebugLog.f("onItemDragMoving")
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        val holder = viewHolder as BaseViewHolder
        app.helpers.DebugLog.f("onItemDragEnd")
        val valueAnimator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), -0x1)
        valueAnimator.addUpdateListener(DragEndColorListener(holder))
        valueAnimator.duration = 300
        valueAnimator.start()
        // The shown rows (this user's checked contacts, as fetchContactList loads them) are
        // removed before the adapter's rows are saved in their new order.
        deleteShownContacts()
        // clearSavedState marks each row as unsaved, so saveAll inserts fresh rows in adapter
        // order rather than updating the ones just deleted.
        activity.adapter.data.forEach { it.clearSavedState() }
        LitePal.saveAll(activity.adapter.data)
        // A row with a null name or phone throws here, after the database has already been
        // rewritten, and nothing is sent.
        val list: List<ContactEntry> = activity.adapter.data.map { ContactEntry(
            it.name!!,
            it.phone!!
        ) }
        activity.bleConnection.sendRecordList(ArrayList<Any>(list))
    }
}
