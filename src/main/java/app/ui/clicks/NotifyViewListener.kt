/*
 * Handles the notify view's buttons. Confirm marks the fragment as unbinding, close posts 0 on the
 * ACTION_OPEN_AUDIO_BT_DIALOG event, and ignore stores neglectAudioNotifyViewPref as true.
 */
package app.ui.clicks

import app.device2.AppPreferences
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.view.CommonNotifyView

class NotifyViewListener(val fragment: DeviceFragment) :
    CommonNotifyView.Callback() {

    override fun onConfirm() {
        fragment.isUnbinding = true
    }

    override fun onClose() {
        LiveEventBus.get<Int>("ACTION_OPEN_AUDIO_BT_DIALOG").post(0)
    }

    override fun onIgnore() {
        AppPreferences.neglectAudioNotifyViewPref = true
    }

}
