/*
 * Adapter for a month grid of ActualStepInfo cells. convert gives each cell's image one of two
 * background drawables, pass or not pass. createBinding inflates the cell layout and builds
 * MonthStepItemBinding by hand from the root and its image view.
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
import databinding.MonthStepItemBinding

class MonthStepDelegate :
    BaseBindingAdapter<ActualStepInfo, MonthStepItemBinding>(null) {
    override fun convert(holder: VBViewHolder<MonthStepItemBinding>, item: ActualStepInfo) {
        val binding = holder.binding
        // A day counts as passed when step equals or exceeds targetStep, so 8000 steps against a
        // target of 8000 gets the pass background.
        if (item.step >= item.targetStep) {
            binding.image.setBackgroundResource(R.drawable.actual_step_month_pass)
        } else {
            binding.image.setBackgroundResource(R.drawable.actual_step_month_no_pass)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MonthStepItemBinding {
        val view: View = inflater.inflate(R.layout.item_layout_step_month, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
        // Fails during inflation, naming the resource, if the layout has no image_view, instead of
        // passing a null view into the binding.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.image_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return MonthStepItemBinding(view as RelativeLayout, imageView)
    }
}
