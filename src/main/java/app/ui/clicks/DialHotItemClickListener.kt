package app.ui.clicks

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.daldedor.DaldeDorActivity

/**
 * A tap on one of the device tab's hot dials opens the dial market, where dials are pushed to the
 * watch; like the "more dials" row it needs a live, ready connection.
 */
class DialHotItemClickListener(val fragment: DeviceFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.deviceBleController.connected && UiFlags.isDeviceReady) {
            fragment.startActivity(Intent(fragment.requireContext(), DaldeDorActivity::class.java))
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.device_no_connected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
