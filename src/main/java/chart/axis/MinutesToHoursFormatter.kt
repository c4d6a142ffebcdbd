/*
 * Treats an axis value as minutes and shows whole hours, truncating: 150 becomes 2 and 59 becomes
 * 0.
 */
package chart.axis

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class MinutesToHoursFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val hour: Int = value.toInt() / 60
        return String.format(Locale.ENGLISH, "%d", hour)
    }
}
