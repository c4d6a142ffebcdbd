/*
 * Paints each frame of the drag-start fade onto the dragged row's background; ofArgb supplies the
 * Int value that the cast expects.
 */
package clicks

import android.animation.ValueAnimator
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DragStartColorListener constructor(private val holder: BaseViewHolder) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        holder.itemView.setBackgroundColor(animator.animatedValue as Int)
    }

}
