/*
 * Shows sport records in a list that starts with one summary header. The init block registers two
 * view types: 1 for the header layout and 2 for the record layout. For each view type,
 * onCreateDefViewHolder attaches the matching view binding to the holder, and convert reads that
 * binding back to fill in text. The header shows totals, and each record row shows its date, sport
 * name, distance, duration, pace and calorie value, and gets a click listener.
 */
package app.dortanix

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import databinding.SportRecordRvHeadBinding as DortaNixRvHeadBinding
import databinding.SportRecordRvItemBinding as DortaNixRvItemBinding
import com.velraro.watch.model.DeviceDortaNixHeaderEntity
import com.velraro.watch.model.DeviceDortaNixItemEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import app.device2.WatchUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import util.DensityUtil
import util.getBinding
import util.withBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DortaNixAdapter<T : MultiItemEntity>(list: ArrayList<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(list), LoadMoreModule {

    // view type 1: summary header, view type 2: single record
    init {
        addItemType(
            1,
            R.layout.sport_record_rv_head
        )
        addItemType(
            2,
            R.layout.sport_record_rv_item
        )
    }

    /**
     * Items that are neither a header nor a record entity fall through the when, so nothing is
     * bound for them.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        when (item) {
            is DeviceDortaNixHeaderEntity -> {
                val binding = getBinding<DortaNixRvHeadBinding>(holder)
                binding.tvCalorie.text = item.data.calorie.toString()
                binding.tvDistance.text = WatchUtils.formatDistance(item.data.distance)
                binding.tvCount.text = item.data.count.toString()
                // Integer minutes from the total duration, so a total of 3725 shows as 62.
                binding.tvDuration.text = (item.data.duration / 60).toString()
            }
            is DeviceDortaNixItemEntity -> {
                val binding = getBinding<DortaNixRvItemBinding>(holder)

                binding.tvDate.text =
                    SimpleDateFormat("yyyy-MM-dd").format(Date(1000L * item.data.createTime.toLong()))
                val sportType = context.let {
                    WatchUtils.getSportTypeName(item.data.type, it)
                }
                binding.tvSportName.text = sportType
                binding.tvDistance.text = WatchUtils.formatDistance(item.data.distance)
                // The duration is shown as hours:minutes, so a duration of 3725 gives minute 62,
                // which shows as "01:02".
                val minute = item.data.duration / 60
                binding.tvDuration.text = String.format(Locale.ENGLISH, "%02d:%02d", minute / 60, minute % 60)

                // Seconds per 1000 units of distance: a duration of 1500 over a distance of 5000
                // gives 300, which shows as 5'0". A zero distance would divide by 0f, so it is
                // shown as a pace of 0.
                val pace = if (item.data.distance > 0) (item.data.duration / (item.data.distance / 1000f)).toInt() else 0
                binding.tvPace.text = "${pace / 60}'${pace % 60}\""

                // The calorie field divided by 1000, kept to two decimals by rounding the value
                // times 100; 12340 shows as 12.34.
                val mile = DensityUtil.round(item.data.calorie / 1000f * 100f) / 100f
                binding.tvCalorie.text = mile.toString()

                holder.itemView.setOnClickListener(DortaNixClickListener(this, item))
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        return when (viewType) {
            1 -> withBinding(holder, DortaNixRvHeadBinding::bind)
            // Only view types 1 and 2 are registered, so any other type throws here.
            2 -> withBinding(holder, DortaNixRvItemBinding::bind)
            else -> throw IllegalStateException()
        }
    }

}
