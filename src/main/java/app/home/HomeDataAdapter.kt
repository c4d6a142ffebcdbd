/*
 * Fills the home screen's health cards. convert uses item.itemType (0 to 12) to pick a title, a
 * small and a large icon, and a value text. createBinding inflates layout_home_item and builds
 * HomeItemBinding from its four views. Values come from item.data as a string and go through
 * spanValueText or spanSleepText, which put the unit right after the number. Empty or null data
 * shows a zero placeholder and returns early. Temperature cards read
 * AppPreferences.temperatureUnit on every bind, so a unit change shows once cards are rebound.
 * Item types outside 0 to 12 leave the views unchanged.
 */
package app.home

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.device2.AppPreferences
import app.device2.SpanTextBuilder
import base.BaseBindingAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.HomeDataEntity
import databinding.HomeItemBinding
import views.ViewFinder
import java.util.Locale

class HomeDataAdapter : BaseBindingAdapter<HomeDataEntity, HomeItemBinding>(null) {
    override fun convert(holder: VBViewHolder<HomeItemBinding>, item: HomeDataEntity) {
        when (item.itemType) {
            0 -> {
                holder.binding.tvTitle.setText(R.string.title_calorie)
                holder.binding.ivType.setImageResource(R.drawable.icon_calories)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_calories_big)
                // TextUtils.isEmpty is true for both null and "", so either one gets the zero
                // placeholder. The return leaves convert, since nothing follows the when.
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = spanValueText("0", "kcal")
                    return
                }
                // %.0f with Locale.ENGLISH rounds to a whole number with ASCII digits whatever the
                // device locale is, so "152.6" becomes "153kcal".
                holder.binding.tvDes.text = spanValueText(String.format(Locale.ENGLISH, "%.0f", item.data.toDouble()), "kcal")
            }
    
            1 -> {
                holder.binding.tvTitle.setText(R.string.title_temperature)
                holder.binding.ivType.setImageResource(R.drawable.icon_body_temperature)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_body_temperature_big)
                if (TextUtils.isEmpty(item.data)){
                    // Only unit codes 0 (℃) and 1 (℉) are handled, and any other value leaves
                    // tvDes as it was. This placeholder is plain text and is not styled by
                    // spanValueText.
                    when (AppPreferences.temperatureUnit) {
                        0 -> {
                            holder.binding.tvDes.text = "0℃"
                        }
                        1->{
                            // Converts 0℃ with the same formula used for real values: 9*0/5+32 =
                            // 32, Math.round(320f) = 320, 320/10.0 = 32.0, so the text reads
                            // "32.0℉".
                            val float1= (9*0f/5+32)
                            holder.binding.tvDes.text ="${(Math.round(float1*10)/10.0)}℉"
                        }
                    }
                    return
                }
                
                // Data is taken as degrees Celsius: unit 0 shows it unchanged and unit 1 converts
                // it.
                when (AppPreferences.temperatureUnit) {
                    0 -> {
                        holder.binding.tvDes.text = spanValueText(item.data, "℃")
                    }
                    1 -> {
                        // ℃ -> ℉, rounded to one decimal
                        val float=(9*item.data.toFloat()/5+32)
                        // Math.round on a Float returns an Int, and dividing by 10.0 gives a
                        // Double. For "36.6" this gives 97.88, then 979, then "97.9℉".
                        holder.binding.tvDes.text = spanValueText((Math.round(float*10)/10.0).toString(), "℉")
                    }
                }
            }
    
            2 -> {
                holder.binding.tvTitle.setText(R.string.str_oxg)
                holder.binding.ivType.setImageResource(R.drawable.icon_oxygen)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_oxygen_big)
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = spanValueText("0", "%")
                    return
                }
                // Oxygen data is shown exactly as received, with no rounding.
                holder.binding.tvDes.text = spanValueText(item.data, "%")
            }
    
            3 -> {
                holder.binding.tvTitle.setText(R.string.title_ecg)
                holder.binding.ivType.setImageResource(R.drawable.ic_ecg)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_heartrate_big)
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = spanValueText("0", "bpm")
                    return
                }
                // Rounds to a whole count like calories, so "71.5" gives "72bpm".
                holder.binding.tvDes.text = spanValueText(
                    String.format(
                        Locale.ENGLISH,
                        "%.0f",
                        item.data.toDouble()
                    ), "bpm"
                )
            }
    
            4 -> {
                holder.binding.tvTitle.setText(R.string.str_pa)
                holder.binding.ivType.setImageResource(R.drawable.icon_blood_pressure)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_blood_pressure_big)
                if (TextUtils.isEmpty(item.data)) {
                    // The placeholder holds two zeros. Non-empty data is not parsed, so it is
                    // shown with whatever separator it already contains.
                    holder.binding.tvDes.text = spanValueText("0/0", "mmHg")
                    return
                }
                holder.binding.tvDes.text = spanValueText(item.data, "mmHg")
            }
    
            5 -> {
                holder.binding.tvTitle.setText(R.string.title_heartrate)
                holder.binding.ivType.setImageResource(R.drawable.icon_heartrate)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_heartrate_big)
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = spanValueText("0", "bpm")
                    return
                }
                holder.binding.tvDes.text = spanValueText(
                    String.format(
                        Locale.ENGLISH,
                        "%.0f",
                        item.data.toDouble()
                    ), "bpm"
                )
            }
    
            6 -> {
                holder.binding.tvTitle.setText(R.string.snapshot_sleep)
                holder.binding.ivType.setImageResource(R.drawable.icon_sleep)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_sleep_big)
                if (TextUtils.isEmpty(item.data)) {
                    // The placeholders are already zero-padded to match the %02d output below,
                    // giving "00h00m".
                    holder.binding.tvDes.text = spanSleepText("00", "00")
                    return
                }
                // data is a count of minutes: "475" gives 475/60 = 7 and 475%60 = 55, shown as
                // "07h55m". It must parse as an Int, so a decimal string such as "475.0" throws.
                // Totals of 100 hours or more print three hour digits.
                holder.binding.tvDes.text = spanSleepText(String.format(Locale.ENGLISH,"%02d", item.data.toInt() / 60),String.format(Locale.ENGLISH,"%02d", item.data.toInt() % 60))
            }
    
            7 -> {
                holder.binding.tvTitle.setText(R.string.str_dortanix)
                holder.binding.ivType.setImageResource(R.drawable.icon_device_sport)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_device_sport_big)
                if (TextUtils.isEmpty(item.data)) {
                    // Distance data is shown as received; only the placeholder has two decimals.
                    holder.binding.tvDes.text = spanValueText("0.00", "KM")
                    return
                }
                holder.binding.tvDes.text = spanValueText(item.data, "KM")
            }
    
            8 -> {
                holder.binding.tvTitle.setText(R.string.str_env_temp)
                holder.binding.ivType.setImageResource(R.drawable.icon_env_temperature)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_env_temperature_big)
                // Uses the same empty-value handling and Celsius-to-Fahrenheit path as body
                // temperature (type 1).
                if (TextUtils.isEmpty(item.data)){
                    when (AppPreferences.temperatureUnit) {
                        0 -> {
                            holder.binding.tvDes.text = "0℃"
                        }
                        1->{
                            val float1= (9*0f/5+32)
                            holder.binding.tvDes.text ="${(Math.round(float1*10)/10.0)}℉"
                        }
                    }
                    return
                }
                
                when (AppPreferences.temperatureUnit) {
                    0 -> {
                        holder.binding.tvDes.text = spanValueText(item.data, "℃")
                    }
                    1 -> {
                        // ℃ -> ℉, rounded to one decimal
                        val float=(9*item.data.toFloat()/5+32)
                        holder.binding.tvDes.text = spanValueText((Math.round(float*10)/10.0).toString(), "℉")
                    }
                }
            }
    
            9 -> {
                holder.binding.tvTitle.setText(R.string.str_female_health)
                holder.binding.ivType.setImageResource(2131231353)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_female_health_big)
                // The day unit comes from a string resource, so it follows the app's language. The
                // empty case builds plain text instead of going through spanValueText.
                val unit = context.getString(R.string.unit_day)
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = "0$unit"
                    return
                }
                holder.binding.tvDes.text = spanValueText(item.data, unit)
            }
    
            10 -> {
                holder.binding.tvTitle.setText(R.string.title_hrv)
                holder.binding.ivType.setImageResource(R.drawable.icon_hrv)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_hrv_big)
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = spanValueText("0", "ms")
                    return
                }
                // HRV is rounded to whole milliseconds with the same %.0f rule as calories and
                // heart rate.
                holder.binding.tvDes.text = spanValueText(
                    String.format(
                        Locale.ENGLISH,
                        "%.0f",
                        item.data.toDouble()
                    ), "ms"
                )
            }
    
            11 -> {
                holder.binding.tvTitle.setText(R.string.title_pressure)
                holder.binding.ivType.setImageResource(R.drawable.icon_pressure)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_pressure_big)
                if (TextUtils.isEmpty(item.data)) {
                    holder.binding.tvDes.text = item.data
                }
                // Pressure data is shown verbatim with no unit or styling, and an empty string
                // leaves tvDes blank.
                holder.binding.tvDes.text = item.data
            }
            12 -> {
                // Reuses the body temperature icons and the same Celsius handling as type 1; only
                // the title differs.
                holder.binding.tvTitle.setText(R.string.title_finger_temperature)
                holder.binding.ivType.setImageResource(R.drawable.icon_body_temperature)
                holder.binding.ivBigType.setImageResource(R.drawable.icon_body_temperature_big)
                if (TextUtils.isEmpty(item.data)){
                    when (AppPreferences.temperatureUnit) {
                        0 -> {
                            holder.binding.tvDes.text = "0℃"
                        }
                        1->{
                            val float1= (9*0f/5+32)
                            holder.binding.tvDes.text ="${(Math.round(float1*10)/10.0)}℉"
                        }
                    }
                    return
                }
                
                when (AppPreferences.temperatureUnit) {
                    0 -> {
                        holder.binding.tvDes.text = spanValueText(item.data, "℃")
                    }
                    1 -> {
                        // ℃ -> ℉, rounded to one decimal
                        val float=(9*item.data.toFloat()/5+32)
                        holder.binding.tvDes.text = spanValueText((Math.round(float*10)/10.0).toString(), "℉")
                    }
                }
            }
        }
        
    }
    
    /**
     * Builds the binding by hand. The four views are looked up in order, and missingId moves
     * forward before each lookup so that a null result names the view that was absent.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HomeItemBinding {
        // attachToRoot is false because the RecyclerView adds the item view itself. Passing parent
        // still lets the layout's params be resolved.
        val view = inflater.inflate(R.layout.layout_home_item, parent, false)
        // binds the item layout's views, failing on the first one that is missing
        var missingId = R.id.iv_big_type
        val ivBigType = ViewFinder.b(R.id.iv_big_type, view) as ImageView?
        if (ivBigType != null) {
            missingId = R.id.iv_type
            val ivType = ViewFinder.b(R.id.iv_type, view) as ImageView?
            if (ivType != null) {
                missingId = R.id.tv_des
                val tvDes = ViewFinder.b(R.id.tv_des, view) as TextView?
                if (tvDes != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewFinder.b(R.id.tv_title, view) as TextView?
                    if (tvTitle != null) {
                        // The layout's root must be a CardView, or this cast throws
                        // ClassCastException.
                        return HomeItemBinding(view as CardView, ivBigType, ivType, tvDes, tvTitle)
                    }
                }
            }
        }
        // getResourceName returns the qualified name of the id, in the form package:id/entry, so
        // the message points at the layout entry that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    /**
     * value 是黑色的
     * unit 是灰色的
     * */
    fun spanValueText(value: String, unit: String): SpannableStringBuilder {
        // The unit is appended straight after the value with no space, so ("72", "bpm") reads
        // "72bpm". Colors are looked up from the context's resources on every call.
        return SpanTextBuilder().appendText(value)
            .setColor(context.resources.getColor(R.color.black))
            .appendText(unit)
            .setColor(context.resources.getColor(R.color.color_666666))
            .setRelativeSize(0.47f).build()
    }
    
    fun spanSleepText(hStr:String,mStr:String): SpannableStringBuilder {
        // Builds four runs in order: hours, "h", minutes and "m". Each number and its letter are
        // styled like the value and unit in spanValueText, so ("07", "55") shows "07h55m".
        return SpanTextBuilder().appendText(hStr)
            .setColor(context.resources.getColor(R.color.black))
            .appendText("h")
            .setColor(context.resources.getColor(R.color.color_666666))
            .setRelativeSize(0.47f)
            .appendText(mStr)
            .setColor(context.resources.getColor(R.color.black))
            .appendText("m")
            .setColor(context.resources.getColor(R.color.color_666666))
            .setRelativeSize(0.47f)
            .build()
    }
}
