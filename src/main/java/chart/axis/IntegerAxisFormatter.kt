/*
 * Labels an axis value with its integer part, dropping any fraction: 3.7 shows as 3 and -2.5 as
 * -2.
 */
package chart.axis

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class IntegerAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return String.format(Locale.ENGLISH, "%d", value.toInt())
    }
}
