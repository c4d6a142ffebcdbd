/*
 * Fills the sport detail screen from one SportData record: sport type name, distance, start time,
 * an HH:MM:SS duration, and calorie, step, speed and pace texts. Each of the last four is a styled
 * span with the value at 1.1 scale followed by a unit string at 0.7 scale, both in the same
 * colour. Time values are read as seconds, and distance and calorie are divided by 1000 before
 * they are shown.
 */
package app.sportdetail

import app.device2.SpanTextBuilder
import app.device2.WatchUtils
import util.DensityUtil
import databinding.DeviceSportRecordDetailBinding
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.SportData
import com.velraro.watch.ui.home.dortanix.detail.DeviceDortaNixDetailActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 运动数据展示模块：运动数据绑定
 */
class SportDataBinder(
    private val activity: DeviceDortaNixDetailActivity
) : (SportData) -> Unit {

    override fun invoke(data: SportData) {
        app.helpers.DebugLog.f("it= $data")
        // The cast throws ClassCastException if the activity's binding is not of this layout type.
        val binding = activity.binding as DeviceSportRecordDetailBinding
        binding.sportTypeText.text = WatchUtils.getSportTypeName(data.type, activity)
        binding.distanceText.text = WatchUtils.formatDistance(data.distance)
        // create_time holds seconds, so it is multiplied by 1000 for Date; the pattern uses the
        // default locale and time zone.
        binding.timeText.text = SimpleDateFormat("yyyy.MM.dd HH:mm")
            .format(Date(data.create_time * 1000))

        // Example: duration 3725 gives hours 1, minutes 2 and seconds 5, shown as 01:02:05.
        val seconds = (data.duration % 60).toInt()
        val minutes = (data.duration / 60 % 60).toInt()
        val hours = (data.duration / 3600).toInt()
        val durationStr = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
        binding.durationText.text = durationStr

        // Scaling by 100, rounding, then dividing by 100 keeps two decimals; e.g. calorie 12340
        // becomes 12.34.
        val calorieValue = (DensityUtil.round(data.calorie / 1000f * 100f).toFloat() / 100f)
        // Value and unit are appended separately so each can get its own size while sharing one
        // colour.
        var spanTextBuilder = SpanTextBuilder()
        spanTextBuilder.append(calorieValue.toString())
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(1.1f)
        spanTextBuilder.append(activity.resources.getString(R.string.unit_kilocalorie))
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(0.7f)
        binding.calorieText.text = spanTextBuilder.build()

        spanTextBuilder = SpanTextBuilder()
        spanTextBuilder.append(data.step.toString())
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(1.1f)
        spanTextBuilder.append(activity.resources.getString(R.string.unit_step))
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(0.7f)
        binding.stepText.text = spanTextBuilder.build()

        // 速度：公里/小时，保留两位小数
        val speedValue = (DensityUtil
            .round(data.distance / 1000f / (data.duration.toFloat() / 3600) * 100f)
            .toFloat()) / 100f
        // Example: distance 5000 and duration 1800 give 5 / 0.5 = 10.0.
        spanTextBuilder = SpanTextBuilder()
        spanTextBuilder.append(speedValue.toString())
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(1.1f)
        spanTextBuilder.append(activity.resources.getString(R.string.unit_speed))
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(0.7f)
        binding.speedText.text = spanTextBuilder.build()

        // 配速：每公里用时，显示为 分'秒"
        val paceValue = if (data.distance > 0) (data.duration / (data.distance / 1000f)).toInt() else 0
        // Pace is whole seconds per kilometre; e.g. 1800 seconds over 5000 gives 360, shown as
        // 6'0" because seconds are not zero-padded, and zero distance shows 0'0".
        val paceStr = "${paceValue / 60}'${paceValue % 60}\""
        spanTextBuilder = SpanTextBuilder()
        spanTextBuilder.append(paceStr)
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(1.1f)
        spanTextBuilder.append(activity.resources.getString(R.string.unit_distribute))
        spanTextBuilder.color(activity.resources.getColor(R.color.color_303030))
        spanTextBuilder.size(0.7f)
        binding.paceText.text = spanTextBuilder.build()
    }
}
