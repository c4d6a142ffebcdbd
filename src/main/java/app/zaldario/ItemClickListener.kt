package app.zaldario

import android.content.Intent
import android.view.View
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity

/**
 * Tap on a dial row: opens the dial's detail screen for its id.
 */
class ItemClickListener(private val adapter: ZaldaRioAdapter, private val bean: DialBean) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = adapter.context
        val intent = Intent(context, BrileNiaActivity::class.java)
        intent.putExtra(BrileNiaActivity.KEY_DIAL_ID, bean.d_id)
        context.startActivity(intent)
    }
}
