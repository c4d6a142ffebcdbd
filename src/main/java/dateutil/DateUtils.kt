package dateutil

import com.velraro.watch.utils.monthText
import java.util.Date

/** The month label of the period screens (app.ui.clicks.DateTextHelper.setDateText shows it). */
object DateUtils {
    @JvmStatic
    fun getDatetime_MM_dd(date: Date): String = monthText(date)
}
