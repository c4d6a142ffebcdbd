/*
 * Shows each AppInfo as an item_applist row with its icon, its label and a switch that mirrors
 * isChecked. createBinding inflates the row's binding, and convert fills that binding from one
 * item.
 */
package app.applist

import app.helpers.DebugLog
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseBindingAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.AppInfo
import databinding.ItemAppListBinding

class AppListAdapter :
    BaseBindingAdapter<AppInfo, ItemAppListBinding>(null) {

    /**
     * Rows are reused, so every view is reset from the item. A new AppItemCheckListener is
     * attached on each call so that the switch refers to this item and not to one bound to the row
     * earlier.
     */
    override fun convert(holder: VBViewHolder<ItemAppListBinding>, item: AppInfo) {
        val binding = holder.binding
        val name = item.appName
        val packageName = item.packageName
        val isChecked = item.isChecked
        DebugLog.log("convert-->item=" + item + ",name=" + name + ",packageName=" + packageName + ",isChecked=" + isChecked)
        binding.ivAppIcon.setBackgroundDrawable(item.drawable)
        binding.tvAppName.text = item.appName
        // detach the listener while restoring the state so it does not fire
        binding.commonSwitch.setOnCheckedChangeListener(null)
        binding.commonSwitch.isChecked = item.isChecked
        binding.commonSwitch.setOnCheckedChangeListener(AppItemCheckListener(item))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemAppListBinding {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent; the list adds the row itself.
        return ItemAppListBinding.bind(inflater.inflate(R.layout.item_applist, parent, false))
    }

}
