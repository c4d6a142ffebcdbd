package androidx.recyclerview.widget

import android.widget.TextView
import com.velraro.watch.utils.WeekTextUtils
import java.util.Calendar

/** The app's week-label helper under its compiled name (not a RecyclerView class). */
object b_2 {
    @JvmStatic
    fun e(calendar: Calendar, label: String, textView: TextView) =
        WeekTextUtils.setWeekText(calendar, label, textView)
}
