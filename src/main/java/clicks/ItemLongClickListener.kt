package clicks

import android.view.View
import app.helpers.DebugLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity

/**
 * Long press on a row of the watch-contact list. The press itself starts the row's drag (the
 * adapter's draggable module); this listener reports the row and consumes the long click.
 */
class ItemLongClickListener(private val activity: ContactSettingActivity) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = adapter.data[position] as ContactData
        DebugLog.f("ContactSettingActivity-->onItemLongClick position=$position, item=$item")
        return true
    }
}
