package app.ble

import android.content.Context
import callback.BleCallback
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The watch's own requests on the upload notify channel (BleConnection.hexDataCallback): find the
 * phone rings it through AlertPlayer, the remote shutter reaches the camera screen.
 */
class WatchRequestCallback(private val context: Context) : BleCallback<String> {
    override fun onResult(result: String) {
        when (result) {
            "CMD_FIND_PHONE" -> {
                if (AlertPlayer.current == null) {
                    AlertPlayer.current = AlertPlayer()
                }
                AlertPlayer.current!!.play(context)
            }
            "CMD_TAKE_PICTURE" -> LiveEventBus.get<String>("ACTION_TAKE_PICTURE").post(result)
        }
    }
}
