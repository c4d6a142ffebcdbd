/*
 * Counterpart of ReverseViewSwitchAnimListener: when the animation ends, it hides the detail and
 * button panels, shows the running panel and plays the activity's show animation on it.
 */
package sport.map.helpers

import android.view.View
import android.view.animation.Animation
import com.velraro.watch.ui.sport.map.StartSportActivity

class ViewSwitchAnimListener(private val activity: StartSportActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.getBinding().panelDetail.setVisibility(View.GONE)
        activity.getBinding().panelButtons.setVisibility(View.GONE)
        activity.getBinding().panelRunning.setVisibility(View.VISIBLE)
        activity.getBinding().panelRunning.startAnimation(activity.animationShow)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
