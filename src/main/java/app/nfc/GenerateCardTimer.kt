/*
 * Drives a progress readout on the card generation screen for three seconds, writing into the
 * activity's shared countdownSeconds field; each tick raises it by 20 plus a die roll and shows
 * it, and finishing forces 100 and opens a dialog.
 */
package app.nfc

import android.os.CountDownTimer
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.nfc.GenerateCard2Activity
import dialog.DetailDialog
import util.random.RandomSource

class GenerateCardTimer(val activity: GenerateCard2Activity) : CountDownTimer(3000, 1000) {
    override fun onTick(p0: Long) {
        activity.countdownSeconds += 20 + RandomSource.defaultRandom.rollDie()
        activity.binding.tvProgress.text =
            activity.getString(R.string.device_tip_1025, activity.countdownSeconds)
    }

    override fun onFinish() {
        // Overwrites whatever total the ticks reached, so the last text always reads 100.
        activity.countdownSeconds = 100
        activity.binding.tvProgress.text =
            activity.getString(R.string.device_tip_1025, 100)
        GenerateCardDialog(activity).show()
    }

    class GenerateCardDialog(val activity: GenerateCard2Activity) : DetailDialog(activity)
}
