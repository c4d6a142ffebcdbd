/*
 * Binds a sport-record list with two row kinds, a summary header and one row per record. init
 * registers the layouts for view types 1 and 2, onCreateDefViewHolder attaches the matching view
 * binding to each new holder, and convert picks its branch by the entity's class. Both branches
 * read AppPreferences.metricEnglishUnit2 on every bind to choose the distance unit label.
 */
package dortanix

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.DortaNixHeaderEntity
import com.velraro.watch.model.DortaNixItemEntity
import app.device2.AppPreferences
import app.device2.WatchUtils
import pelberia.DortaNixClickListener
import util.getViewBinding
import util.withBinding
import databinding.SportRecordRvHeadBinding
import databinding.SportRecordRvItemBinding
import android.view.ViewGroup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DortaNixAdapter<T : MultiItemEntity>(dataList: ArrayList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(dataList), LoadMoreModule {
    override fun convert(baseViewHolder: BaseViewHolder, t: T) {
        val itemEntity = t
        if (itemEntity is DortaNixHeaderEntity) {//Header
            val itemHeadBinding = baseViewHolder.getViewBinding<SportRecordRvHeadBinding>()
            itemHeadBinding.tvCalorie.text = itemEntity.data.calo.toString()
            itemHeadBinding.tvDistance.text = WatchUtils.formatDistance(itemEntity.data.kilo)
            itemHeadBinding.tvCount.text = itemEntity.data.count.toString()
            // Integer division: 150 shows as "2", and any remainder under 60 is dropped.
            itemHeadBinding.tvDuration.text = (itemEntity.data.duration / 60).toString()

            val str1 = baseViewHolder.itemView.context.getString(R.string.sport_total_distance3)
            val metricEnglishType = AppPreferences.metricEnglishUnit2
            // Only 0 and 1 set the title; any other value leaves the title text untouched.
            when(metricEnglishType){
                0->{//公制
                    val mString = baseViewHolder.itemView.context.getString(R.string.unit_distance)
                    itemHeadBinding.tvDistanceTitle.text = "$str1/$mString"
                }
                1->{//英制
                    val eString = baseViewHolder.itemView.context.getString(R.string.unit_distance_en)
                    itemHeadBinding.tvDistanceTitle.text = "$str1/$eString"
                }
            }

        }else if (itemEntity is DortaNixItemEntity) {//item
            val itemBinding = baseViewHolder.getViewBinding<SportRecordRvItemBinding>()
            // sport_time times 1000 gives milliseconds, and the date is formatted in the device's
            // default time zone.
            itemBinding.tvDate.text = SimpleDateFormat("yyyy-MM-dd").format(Date(itemEntity.data.sport_time*1000L))
            itemBinding.tvSportName.text = WatchUtils.getSportName(itemEntity.data.type, context)
            itemBinding.tvDistance.text = WatchUtils.formatDistance(itemEntity.data.kilometers)
            // The duration is formatted as a time after the epoch in GMT, so no zone offset is
            // added; 3725 becomes 3,725,000 ms and prints as 01:02:05.
            val date = Date()
            date.time = itemEntity.data.duration * 1000.toLong()
            val formatter: DateFormat = SimpleDateFormat("HH:mm:ss")
            formatter.timeZone = TimeZone.getTimeZone("GMT+00:00")
            val hms = formatter.format(date)
            itemBinding.tvDuration.text = hms
            itemBinding.tvPace.text = WatchUtils.formatPace(itemEntity.data.pace)
            itemBinding.tvCalorie.text = itemEntity.data.calorie.toString()

            val metricEnglishType = AppPreferences.metricEnglishUnit2
            // Same unit rule as the header title.
            when(metricEnglishType){
                0->{//公制
                    itemBinding.tvDistanceUnit.text = baseViewHolder.itemView.context.getString(R.string.unit_distance)
                }
                1->{//英制
                    itemBinding.tvDistanceUnit.text = baseViewHolder.itemView.context.getString(R.string.unit_distance_en)
                }
            }

            // Only record rows get a click listener, built from this adapter, the code 1 and the
            // bound entity.
            baseViewHolder.itemView.setOnClickListener(
                DortaNixClickListener(
                    this,
                    1,
                    itemEntity
                )
            )
        }
    }

    /**
     * viewType must be 1 or 2, the types registered in init; anything else throws
     * IllegalStateException. convert reads the binding back with getViewBinding, so each type's
     * bind reference must match the binding class that convert expects.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        return when (viewType) {
            1 -> baseViewHolder.withBinding(SportRecordRvHeadBinding::bind)
            2 -> baseViewHolder.withBinding(SportRecordRvItemBinding::bind)

            else -> throw IllegalStateException()
        }
    }

    /**
     * These type-to-layout pairs must stay in step with the when in onCreateDefViewHolder.
     */
    init {
        // view type 1: summary header, 2: single record
        addItemType(1, R.layout.sport_record_rv_head)
        addItemType(2, R.layout.sport_record_rv_item)
    }
}
