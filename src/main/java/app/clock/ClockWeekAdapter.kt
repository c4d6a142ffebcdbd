/*
 * Binds one weekday label of an alarm's repeat list. Checked days get the day_btn background with
 * white text, and unchecked days get rect_ffffff with dark text.
 */
package app.clock

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseBindingAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.ClockWeekBean
import databinding.LayoutWeekAlarmItemBinding

class ClockWeekAdapter() : BaseBindingAdapter<ClockWeekBean,LayoutWeekAlarmItemBinding>(null) {
    override fun convert(holder: VBViewHolder<LayoutWeekAlarmItemBinding>, item: ClockWeekBean) {
        with(holder.binding) {
            tvLabel.setText(item.label)
            // Both branches set the background and the text color, since a recycled view keeps
            // whatever an earlier item set.
            if (item.isChecked) {
                tvLabel.setBackgroundResource(R.drawable.day_btn)
                tvLabel.setTextColor(context.resources.getColor(R.color.color_ffffff))
            } else {
                tvLabel.setBackgroundResource(R.drawable.rect_ffffff)
                tvLabel.setTextColor(context.resources.getColor(R.color.color_303030))
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the parent. If tv_label is missing, inflation
     * stops with an error that names the resource, and a root that is not a RelativeLayout fails
     * the cast.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LayoutWeekAlarmItemBinding {
        val view = inflater.inflate(R.layout.layout_week_alarm_item, parent, false)
        val tvLabel = views.ViewFinder.b(R.id.tv_label, view) as TextView?
        if (tvLabel == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_label)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LayoutWeekAlarmItemBinding(view as RelativeLayout, tvLabel)
    }
}
