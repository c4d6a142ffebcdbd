/*
 * Feeds each frame of a value animation into the preview view's i method, along with eight of the
 * view's own fields, on every update.
 */
package app.preview.magical;

import android.animation.ValueAnimator;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final MagicalView magicalView;

   public MagicalViewAnimatorUpdateListener(MagicalView view) {
      this.magicalView = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast needs the animator to produce Float values, otherwise a ClassCastException is
      // thrown.
      this.magicalView.i(false, (Float)animator.getAnimatedValue(), this.magicalView.u, this.magicalView.A, this.magicalView.t, this.magicalView.D, this.magicalView.w, this.magicalView.B, this.magicalView.v, this.magicalView.C);
   }
}
