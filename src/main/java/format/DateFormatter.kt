package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date line of the health charts' day view, e.g. "2024.05.17".
 */
object DateFormatter {

    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date)
}
