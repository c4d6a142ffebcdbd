/*
 * Fills the sleep fragment's time and stage labels when a point on the day line chart is selected.
 * The x value becomes a clock time. The y value is matched against the fragment's per-stage bar
 * heights to pick a stage name.
 */
package app.sleep

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sleep.SleepDimFragment

import java.util.Locale

class DayChartValueListener(
    private val fragment: SleepDimFragment,
    private val chart: LineChart
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
        e?.let {
            var minute = e.x.toInt()
            val y = e.y
            if (fragment.dateType == "day") {
                val hour: Int
                // 横坐标为自 20:00 起的分钟数
                if (minute <= 240) {
                    minute += 1200
                    hour = minute / 60
                    minute %= 60
                } else {
                    minute -= 240
                    hour = minute / 60
                    minute %= 60
                }
                var str: String =
                    String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
                fragment.binding.tvSelectedTime.text = str
            }
            // y is truncated to an int, so any y strictly between -1 and 1 shows "--".
            if (y.toInt() == 0) {
                fragment.binding.tvSelectedValue.text = "--"
            } else if (y == fragment.deepBarHeight) {
                fragment.binding.tvSelectedValue.text = chart.resources.getString(R.string.deep_sleep)
            } else if (y == fragment.lightBarHeight) {
                fragment.binding.tvSelectedValue.text = chart.resources.getString(R.string.light_sleep)
            } else if (y == fragment.remBarHeight) {
                fragment.binding.tvSelectedValue.text =
                    chart.resources.getString(R.string.rapid_eye_movement_sleep)
            } else if (y == fragment.wakeBarHeight) {
                fragment.binding.tvSelectedValue.text = chart.resources.getString(R.string.wakeup_sleep)
            }
        }
    }

    /**
     * Deselecting clears the time and resets the value to "--".
     */
    override fun onNothingSelected() {
        fragment.binding.tvSelectedTime.text = ""
        fragment.binding.tvSelectedValue.text = "--"
    }
}
