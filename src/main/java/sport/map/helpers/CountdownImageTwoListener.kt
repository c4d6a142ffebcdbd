/*
 * Countdown stage listener: when its animation starts, it switches the countdown image to the
 * "two" drawable. Its other callbacks do nothing.
 */
package sport.map.helpers

import android.animation.Animator
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.sport.map.StartSportActivity

class CountdownImageTwoListener(private val activity: StartSportActivity) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            activity.getBinding().ivCountdown.setImageResource(R.drawable.image_two)
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
