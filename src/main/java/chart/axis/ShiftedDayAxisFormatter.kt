/*
 * Formats axis labels by mode string; "week" gives short weekday names for 1 to 7, "month" the day
 * number and any other mode an empty label. Its "day" mode reads the value as minutes on an axis
 * whose zero is 20:00, wrapping to 00:00 after 240.
 */
package chart.axis

import android.content.Context
import com.velraro.app.hwearpro.R
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class ShiftedDayAxisFormatter(private val context: Context, private val mode: String) :
        ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val result: String
        when (mode) {
            "week" -> {
                // Week values are truncated to Int, so 1 to 7 pick Monday to Sunday and other
                // numbers give an empty label.
                result = when (value.toInt()) {
                    1 -> {
                        context.resources.getString(R.string.monday_short)
                    }
                    2 -> {
                        context.resources.getString(R.string.tuesday_short)
                    }
                    3 -> {
                        context.resources.getString(R.string.wednesday_short)
                    }
                    4 -> {
                        context.resources.getString(R.string.thursday_short)
                    }
                    5 -> {
                        context.resources.getString(R.string.friday_short)
                    }
                    6 -> {
                        context.resources.getString(R.string.saturday_short)
                    }
                    7 -> {
                        context.resources.getString(R.string.sunday_short)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "day" -> {
                // Up to 240 minutes, 1,200 is added before dividing, so 0 gives 20:00 and 120
                // gives 22:00; 240 itself prints 24:00.
                if (value <= 240) {
                    val hour: Int = (value.toInt() + 1200) / 60
                    val minute = 0
                    result = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
                } else {
                    // Past 240 the offset is subtracted instead, so 300 gives 01:00 and 720 gives
                    // 08:00; minutes always print as 00.
                    val hour: Int = (value.toInt() - 240) / 60
                    val minute = 0
                    result = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
                }
            }
            "month" -> {
                val day: Int = value.toInt()
                result = String.format(Locale.ENGLISH, "%d", day)
            }
            else -> result = ""
        }
        return result
    }
}
