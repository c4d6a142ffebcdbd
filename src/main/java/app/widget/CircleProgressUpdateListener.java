/*
 * Feeds each animation frame into a CircleProgress: stores the animated fraction, scales it by
 * maxValue (0.25 of 200 gives 50) and redraws the view.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.velraro.watch.view.CircleProgress;

public final class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleProgress progress;

    public CircleProgressUpdateListener(CircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        this.progress.animatedProgress = (float) animation.getAnimatedValue();
        CircleProgress cp = this.progress;
        cp.value = (cp.animatedProgress * cp.maxValue);
        cp.invalidate();
    }
}
