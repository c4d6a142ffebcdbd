/*
 * First countdown stage: when its animation starts, it sets the countdown image to the "three"
 * drawable and makes the view visible.
 */
package sport.map.helpers

import android.animation.Animator
import android.view.View
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.sport.map.StartSportActivity

class CountdownImageThreeListener(private val activity: StartSportActivity) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            activity.getBinding().ivCountdown.setImageResource(R.drawable.image_three)
            // Visibility is set only here, so the later stage listeners just swap the drawable on
            // a view that is already shown.
            activity.getBinding().ivCountdown.setVisibility(View.VISIBLE)
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
