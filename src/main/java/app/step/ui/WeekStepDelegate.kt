/*
 * Adapter for a week grid of ActualStepInfo cells. A day at or over its target shows a pass icon.
 * Otherwise it shows a circular progress view with the share of the target reached. createBinding
 * looks up both child views by hand and builds StepGridBinding.
 */
package app.step.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.stepinfo.ActualStepInfo
import base.BaseBindingAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.view.CircularProgressView
import databinding.StepGridBinding

class WeekStepDelegate :
    BaseBindingAdapter<ActualStepInfo, StepGridBinding>(null) {
    override fun convert(holder: VBViewHolder<StepGridBinding>, item: ActualStepInfo) {
        val binding = holder.binding
        // The two views are toggled in each branch because recycled holders may still show the
        // other state.
        if (item.step >= item.targetStep) {
            binding.imageView.visibility=View.VISIBLE
            binding.circleProgressView.visibility=View.GONE
            binding.imageView.setImageResource(R.drawable.icon_step_target_pass)
        } else {
            binding.imageView.visibility=View.GONE
            binding.circleProgressView.visibility=View.VISIBLE

            // Percent of target, truncated: 4000 of 8000 gives 50, and 7999 of 8000 gives 99.
            val progress1 = item.step.toFloat() / item.targetStep.toFloat() * 100
            binding.circleProgressView.setProgress(progress1.toInt())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): StepGridBinding {
        val view: View = inflater.inflate(R.layout.item_layout_step_week, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.circle_progress_view
        val progressView =
            ViewBindings.findChildViewById<CircularProgressView>(view, R.id.circle_progress_view)
        if (progressView != null) {
            // missingId is switched before the second lookup, so the exception names whichever
            // view was absent.
            missingId = R.id.image_view
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
            if (imageView != null) {
                return StepGridBinding(view as RelativeLayout, progressView, imageView)
            }
        }
        // Reached when either view is missing; inflation fails with that resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
