package pelberia

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.velraro.watch.model.DortaNixItemEntity
import com.velraro.watch.network.bean.OrderListRespItem
import com.velraro.watch.ui.mine.order.dial.detail.OrderDetailActivity
import com.velraro.watch.ui.sport.record.detail.DortaNixDetailActivity

/**
 * Row click of two lists, chosen by type:
 * - 0: a dial order (target is the row's Context, item an OrderListRespItem): opens
 *   OrderDetailActivity with the order under "order_info".
 * - 1: a cloud sport record (target is the records adapter, item a DortaNixItemEntity): opens
 *   DortaNixDetailActivity with the route as a JSON list of points under "KEY_POINTS".
 */
class DortaNixClickListener(private val target: Any, private val type: Int, private val item: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = target as Context
                val intent = Intent(context, OrderDetailActivity::class.java)
                intent.putExtra("order_info", item as OrderListRespItem)
                context.startActivity(intent)
            }

            else -> {
                val context = (target as BaseQuickAdapter<*, *>).context
                val record = (item as DortaNixItemEntity).data
                val intent = Intent(context, DortaNixDetailActivity::class.java)
                // LatLon has LatLng's field names, so the detail screen reads it back as LatLng
                intent.putExtra("KEY_POINTS", Gson().toJson(record.trajectory))
                context.startActivity(intent)
            }
        }
    }
}
