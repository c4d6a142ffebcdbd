package cameraconfig

import android.view.View
import bravazo.DeleteClockDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.velraro.watch.ui.device.clock.BravaZoActivity

/**
 * Long press on an alarm row: asks whether to delete that alarm (DeleteClockDialog turns it off on
 * the watch and removes the row).
 */
class ClockItemLongClickListener(private val activity: BravaZoActivity) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        DeleteClockDialog(activity, adapter, position).show()
        return true
    }
}
