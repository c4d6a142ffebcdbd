/*
 * Gives every item in the feedback list a right-hand gap and no other offset.
 */
package ui.feedback

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velraro.watch.ui.mine.feedback.FeedBackActivity
import util.toPx

class FeedbackItemDecoration(private val activity: FeedBackActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // super zeroes outRect first. The gap is density times 8 passed through toPx, so density 3
        // gives 24f before conversion.
        outRect.right = activity.resources.displayMetrics.density.times(8).toPx()
    }
}
