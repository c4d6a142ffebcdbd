package app.runnable

import android.os.Handler
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeFragment
import app.home.RefreshCallback
import callback.BleCallback
import com.velraro.watch.ui.UiFlags
import device.command.LastData

/**
 * Pull-to-refresh of the home tab: asks the watch for its latest-data record and, on the main
 * thread, renders it and stops the spinner (RefreshCallback). Without a ready connection there is
 * nothing to ask, so the spinner stops at once.
 */
class HomeRefreshListener(private val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val connection = fragment.bleConnection
        if (!(connection.connected && UiFlags.deviceReady)) {
            fragment.binding.swipeRefresh.isRefreshing = false
            return
        }
        val done = RefreshCallback(fragment)
        val main = Handler(Looper.getMainLooper())
        val callback = BleCallback<LastData> { data ->
            main.post { if (fragment.view != null) done(data) }
        }
        // the request runs on the connection's own handler thread, as in HomeFragment.loadData
        connection.handler.post { connection.lastData(callback) }
    }
}
