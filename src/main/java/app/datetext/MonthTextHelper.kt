/*
 * setMonthText, showMonth and setDateText are three names for one action: each forwards its
 * calendar, label and TextView unchanged to MonthTextUtils.setMonthText.
 */
package app.datetext

import android.widget.TextView
import com.velraro.watch.utils.MonthTextUtils
import java.util.Calendar

/** Month label ("yyyy.MM") of a period screen; label only names calendar.time. */
object MonthTextHelper {
    /**
     * JvmStatic lets Java code call these as plain static methods on MonthTextHelper.
     */
    @JvmStatic
    fun setMonthText(calendar: Calendar, label: String, textView: TextView) =
        MonthTextUtils.setMonthText(calendar, label, textView)

    @JvmStatic
    fun showMonth(calendar: Calendar, label: String, textView: TextView) =
        MonthTextUtils.setMonthText(calendar, label, textView)

    @JvmStatic
    fun setDateText(calendar: Calendar, label: String, textView: TextView) =
        MonthTextUtils.setMonthText(calendar, label, textView)
}
