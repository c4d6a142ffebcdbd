/*
 * Wraps a FrameLayout and its margin layout params so width and height can be set from floats.
 * Each value is rounded, and the params are reapplied so the view relayouts.
 */
package app.preview.magical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ViewSizeAnimator {
   public final View view;
   public final ViewGroup.MarginLayoutParams layoutParams;

   public ViewSizeAnimator(FrameLayout frameLayout) {
      this.view = frameLayout;
      // The cast requires the frame to already have MarginLayoutParams, otherwise it throws; the
      // same object is then reused by every setter and by outside callers.
      this.layoutParams = (ViewGroup.MarginLayoutParams)frameLayout.getLayoutParams();
      if(this.layoutParams instanceof LinearLayout.LayoutParams) {
         // Gravity.START
         ((LinearLayout.LayoutParams)this.layoutParams).gravity = 8388611;
      }

   }

   public final void setHeight(float height) {
      this.layoutParams.height = Math.round(height);
      this.view.setLayoutParams(this.layoutParams);
   }

   public final void setWidth(float width) {
      this.layoutParams.width = Math.round(width);
      this.view.setLayoutParams(this.layoutParams);
   }
}
