/*
 * When a closing animation ends, hands control to the picker fragment reached through the view's N
 * field. It picks one of two exit calls based on a flag, the type of the hosting activity and a
 * further check.
 */
package app.preview.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import app.picker.d0_2;
import app.picker.f0_2;

public final class MagicalViewCloseListener extends AnimatorListenerAdapter {
   public final MagicalView magicalView;

   public MagicalViewCloseListener(MagicalView view) {
      this.magicalView = view;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Nothing happens while N is unset; when it is set, the cast expects a d0_2.
      if(this.magicalView.N != null) {
         f0_2 fragment = ((d0_2)this.magicalView.N).a;
         // J0 runs only when all three conditions hold; any failure falls through to D0.
         if(fragment.X0 && (fragment.o() instanceof PictureSelectorSupporterActivity || fragment.o() instanceof PictureSelectorTransparentActivity) && fragment.c1()) {
            fragment.J0();
         } else {
            fragment.D0();
         }
      }
   }
}
