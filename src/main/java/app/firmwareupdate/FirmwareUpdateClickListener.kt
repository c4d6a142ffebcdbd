package app.firmwareupdate

import android.content.Intent
import android.view.View
import com.velraro.watch.ui.device.nfc.CardBgShowActivity
import com.velraro.watch.ui.device.nfc.CardEditActivity
import com.velraro.watch.ui.device.firmwareupdate.BootFirmwareUpdateActivity
import com.velraro.watch.ui.mine.member.MemberCenterActivity
import com.velraro.watch.ui.sport.map.StartSportActivity

/**
 * Numbered click target shared by several screens: mType picks the branch and mTag must be the
 * matching screen. 0 BootFirmwareUpdateActivity back, 6 MemberCenterActivity back, 7
 * StartSportActivity resume (the mirror of the pause branch in DateAndSportClickListener).
 * 1 CardEditActivity: opens the background picker CardBgShowActivity on the card's current
 * background, for REQUEST_CHOOSE_BG.
 */
class FirmwareUpdateClickListener(private val mTag: Any, private val mType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mType) {
            0 -> (mTag as BootFirmwareUpdateActivity).finish()
            1 -> (mTag as CardEditActivity).run {
                val intent = Intent(this, CardBgShowActivity::class.java)
                intent.putExtra("bgID", bgId)
                startActivityForResult(intent, REQUEST_CHOOSE_BG)
            }
            6 -> (mTag as MemberCenterActivity).finish()
            7 -> (mTag as StartSportActivity).run {
                // Recording resumes and location updates start again; the paused panels then
                // close, and ViewSwitchAnimListener brings back the running panel.
                isRecording = true
                startLocationUpdates()
                getBinding().panelDetail.startAnimation(animationClose1)
                getBinding().panelButtons.startAnimation(animationClose1)
            }
        }
    }
}
