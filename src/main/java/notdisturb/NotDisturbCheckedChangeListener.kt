package notdisturb

import android.widget.CompoundButton
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity

/**
 * The do-not-disturb switch: only the in-memory config changes; OK saves and sends it.
 */
class NotDisturbCheckedChangeListener(private val activity: NotDisturbActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.config.isChecked = isChecked
    }
}
