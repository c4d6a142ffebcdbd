/*
 * Drives drag-to-reorder of the picker's selected items through ItemTouchHelper. During a drag the
 * item is dimmed and grown once. On release it is shrunk back, made opaque and rebound, and the
 * preview pager may be reset to match. PickerFragment's pendingScaleUp and pendingScaleDown flags
 * alternate: the end of the grow sets pendingScaleDown, and the end of the shrink sets
 * pendingScaleUp, so each animation runs once per cycle. Every move is mirrored into the adapter
 * items, the shared SelectionCache list and, when sorting is enabled, selectedMedia.
 */
package app.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.config.PictureConfig;
import app.fragment.MediaFragment;
import app.helpers.ActivityUtils;
import app.selection.SelectionCache;

import java.util.Collections;

public final class DragSortCallback extends ItemTouchHelper.Callback {
    public final PickerFragment fragment;

    public DragSortCallback(PickerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores the 0.7 alpha that d applies.
        viewHolder.itemView.setAlpha(1.0f);
        PickerFragment pickerFragment = this.fragment;
        // The shrink runs only if the grow has finished; its end listener re-arms pendingScaleUp
        // for the next drag.
        if (pickerFragment.pendingScaleDown) {
            pickerFragment.pendingScaleDown = false;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1.0f), ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1.0f));
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(50);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    DragSortCallback.this.fragment.pendingScaleUp = true;
                }
            });
        }
        super.a(recyclerView, viewHolder);
        // Rebinds the released item at its final position.
        this.fragment.adapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
        PickerFragment pickerFragment2 = this.fragment;
        // This runs only when sorting is on and the adapter reports an index other than -1 that
        // differs from the pager's. Detaching and reattaching previewAdapter makes the pager
        // rebuild its pages for the new order before d is called with that index.
        if (pickerFragment2.sortEnabled) {
            int currentIndex = pickerFragment2.adapter.getCurrentIndex();
            if (this.fragment.viewPager.getCurrentItem() != currentIndex && currentIndex != -1) {
                if (this.fragment.viewPager.getAdapter() != null) {
                    this.fragment.viewPager.setAdapter(null);
                    PickerFragment pickerFragment3 = this.fragment;
                    pickerFragment3.viewPager.setAdapter(pickerFragment3.previewAdapter);
                }
                this.fragment.viewPager.d(currentIndex, false);
            }
        }
        // With a sortable config and a live activity, touch is re-enabled on every MediaFragment
        // in that list once the drop is done.
        if (PictureConfig.selectorConfig.get().sortable && !ActivityUtils.isActivityDestroyed(this.fragment.o())) {
            for (Fragment child : this.fragment.o().t().E()) {
                if (child instanceof MediaFragment) {
                    ((MediaFragment) child).setTouchEnabled(true);
                }
            }
        }
    }

    @Override
    public final long b(RecyclerView recyclerView, int animationType, float startValue, float endValue) {
        return super.b(recyclerView, animationType, startValue, endValue);
    }

    @Override
    public final int d(RecyclerView.ViewHolder viewHolder) {
        // Dims the item each time flags are requested; a restores it to full opacity.
        viewHolder.itemView.setAlpha(0.7f);
        // Drag left/right, no swipe
        return 786444;
    }

    @Override
    public final void i(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        PickerFragment pickerFragment = this.fragment;
        if (pickerFragment.pendingScaleUp) {
            pickerFragment.pendingScaleUp = false;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f), ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f));
            animatorSet.setDuration(50);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    DragSortCallback.this.fragment.pendingScaleDown = true;
                }
            });
        }
        super.i(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public final boolean k(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves the dragged item to the target by adjacent swaps, so every item in between shifts
        // by one. For example, a move from 1 to 3 swaps (1,2) then (2,3), turning A B C D into A C
        // D B. The same swaps run on every list involved, so they line up only if they share the
        // same indexes.
        try {
            int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
            int absoluteAdapterPosition2 = target.getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition < absoluteAdapterPosition2) {
                for (int i = absoluteAdapterPosition; i < absoluteAdapterPosition2; i++) {
                    Collections.swap(this.fragment.adapter.items, i, i + 1);
                    Collections.swap(SelectionCache.getSelectionList(), i, i + 1);
                    PickerFragment pickerFragment = this.fragment;
                    if (pickerFragment.sortEnabled) {
                        Collections.swap(pickerFragment.selectedMedia, i, i + 1);
                    }
                }
            } else {
                for (int i2 = absoluteAdapterPosition; i2 > absoluteAdapterPosition2; i2--) {
                    Collections.swap(this.fragment.adapter.items, i2, i2 - 1);
                    Collections.swap(SelectionCache.getSelectionList(), i2, i2 - 1);
                    PickerFragment pickerFragment2 = this.fragment;
                    if (pickerFragment2.sortEnabled) {
                        Collections.swap(pickerFragment2.selectedMedia, i2, i2 - 1);
                    }
                }
            }
            this.fragment.adapter.notifyItemMoved(absoluteAdapterPosition, absoluteAdapterPosition2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public final void m(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final void n(RecyclerView.ViewHolder viewHolder) {
    }
}
