package bravazo

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.ui.device.clock.BravaZoActivity
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity

class ClockItemClickListener(private val activity: BravaZoActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = activity
        val intent = Intent(context, ClockEditActivity::class.java)
        // The item at this position must be a BravaZoConfig, or the cast throws. Only its
        // clockId is passed on, under KEY_CLOCK_ID.
        val config = adapter.data[position] as BravaZoConfig
        intent.putExtra("KEY_CLOCK_ID", config.clockId)
        context.startActivity(intent)
    }
}
