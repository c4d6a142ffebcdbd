package app.ui.clicks

import android.widget.CompoundButton
import com.velraro.watch.ui.UiFlags
import device.command.HandScreenConfig

/**
 * The device tab's hand-up screen switch: stores the choice in the user's HandupScreenConfig row
 * and sends it to the watch when connected. The watch keeps the feature on for the whole day
 * (start 00:00 is fixed by HandScreenConfig, end 23:59).
 */
class ClickListener4(val fragment: DeviceFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val config = fragment.handupScreenConfig
        // updateFeatureVisibility sets the switch from the stored row; that echo changes nothing.
        if (config != null && config.isChecked == isChecked) return
        if (config != null) {
            config.isChecked = isChecked
            config.save()
        }
        val ble = fragment.deviceBleController
        if (ble.connected && UiFlags.isDeviceReady) {
            ble.setHandScreenConfig(HandScreenConfig(if (isChecked) 1 else 0, 23, 59))
        }
    }
}
