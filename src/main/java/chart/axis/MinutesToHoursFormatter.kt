package chart.axis

import formatter.AxisValueFormatter
import java.util.Locale

class MinutesToHoursFormatter : AxisValueFormatter() {
    override fun formatValue(value: Float): String {
        // Minutes are cut to whole hours, so 150 shows 2.
        val hour: Int = value.toInt() / 60
        return String.format(Locale.ENGLISH, "%d", hour)
    }
}
