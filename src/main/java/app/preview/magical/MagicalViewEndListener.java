/*
 * Calls the view's g method once the attached animation ends, so a plain animator can trigger that
 * step.
 */
package app.preview.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewEndListener extends AnimatorListenerAdapter {
   public final MagicalView magicalView;

   public MagicalViewEndListener(MagicalView view) {
      this.magicalView = view;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.magicalView.g();
   }
}
