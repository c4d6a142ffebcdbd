/*
 * Runs one animated layout change on the preview. It first starts a 250 ms transition combining
 * bounds, transform and image-transform changes on the parent of the view's H. It then sizes the
 * current page's image to the cached thumbnail bounds, clears H's translation, sets size and
 * margins through J, and finally calls b(true). Because beginDelayedTransition runs first, the
 * layout changes made afterwards in the same run are animated instead of jumping.
 */
package app.preview.magical;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.magical.MagicalView;

import app.picker.d0_2;
import app.picker.f0_2;

public final class MagicalViewLayoutRunnable implements Runnable {
   public final MagicalView magicalView;

   public MagicalViewLayoutRunnable(MagicalView view) {
      this.magicalView = view;
   }

   @Override
   public final void run() {
      TransitionManager.beginDelayedTransition((ViewGroup)this.magicalView.H.getParent(), (new TransitionSet()).setDuration(250L).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
      f0_2 fragment = ((d0_2)this.magicalView.N).a;
      // The cache index is S0 plus one when W0 is set. A null result means the index is at or past
      // the end of the cached list, and the resize is skipped.
      ThumbnailBounds bounds = ThumbnailBoundsCache.getBounds(fragment.W0 ? fragment.S0 + 1 : fragment.S0);
      if(bounds != null) {
         g9.b_2 holder = fragment.O0.b(fragment.N0.getCurrentItem());
         // A null holder also skips the resize; the translation and margin steps below still run.
         if(holder != null) {
            holder.g.getLayoutParams().width = bounds.width;
            holder.g.getLayoutParams().height = bounds.height;
            holder.g.setScaleType(ImageView.ScaleType.CENTER_CROP);
         }
      }

      this.magicalView.H.setTranslationX(0.0F);
      this.magicalView.H.setTranslationY(0.0F);
      this.magicalView.J.setWidth(this.magicalView.w);
      this.magicalView.J.setHeight(this.magicalView.v);
      // Both margins are written into the same params object that J holds, so the second
      // setLayoutParams call keeps the top margin set just before.
      ViewSizeAnimator topAnimator = this.magicalView.J;
      ViewGroup.MarginLayoutParams topParams = topAnimator.layoutParams;
      topParams.topMargin = this.magicalView.u;
      topAnimator.view.setLayoutParams(topParams);
      ViewSizeAnimator leftAnimator = this.magicalView.J;
      ViewGroup.MarginLayoutParams leftParams = leftAnimator.layoutParams;
      leftParams.leftMargin = this.magicalView.t;
      leftAnimator.view.setLayoutParams(leftParams);
      this.magicalView.b(true);
   }
}
