/*
 * Finishes the switch back from the running view. When the animation ends, it hides the running
 * panel, shows the detail and button panels and plays the activity's shared show animation on
 * both.
 */
package sport.map.helpers

import android.view.View
import android.view.animation.Animation
import com.velraro.watch.ui.sport.map.StartSportActivity

class ReverseViewSwitchAnimListener(private val activity: StartSportActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.getBinding().panelRunning.setVisibility(View.GONE)
        activity.getBinding().panelDetail.setVisibility(View.VISIBLE)
        activity.getBinding().panelButtons.setVisibility(View.VISIBLE)
        // The panels are made visible before startAnimation so that the show animation plays on
        // views that are drawn.
        activity.getBinding().panelDetail.startAnimation(activity.animationShow)
        activity.getBinding().panelButtons.startAnimation(activity.animationShow)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
