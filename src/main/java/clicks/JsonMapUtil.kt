package clicks

import android.view.View
import app.helpers.DebugLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity

/**
 * Tap on a row of the watch-contact list: the row only reports which contact it shows; reordering
 * and removal go through drag and swipe.
 */
class JsonMapUtil(private val activity: ContactSettingActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as ContactData
        DebugLog.f("ContactSettingActivity-->onItemClick position=$position, item=$item")
    }
}
