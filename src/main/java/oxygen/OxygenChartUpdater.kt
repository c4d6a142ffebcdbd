/*
 * Reacts to point selection on the oxygen line chart by writing a time label and a value label on
 * the fragment. How an entry's x is read depends on fragment.dateType. For "day" it is minutes
 * since midnight, and for "week" and "month" it is a 1-based day offset from the start of
 * fragment.timeRange, matching how LoadBloodOxygenLambda placed the points. A zero value shows
 * "--", and clearing the selection resets both labels.
 */
package oxygen

import android.annotation.SuppressLint
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.charts.LineChart
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.oxygen.OxygenDimFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OxygenChartUpdater(
    private val fragment: OxygenDimFragment,
    private val chart: LineChart
): OnChartValueSelectedListener {

    @SuppressLint("SimpleDateFormat")
    override fun onValueSelected(e: Entry?, h: Highlight?) {

        if (e != null) {
            // x and y are truncated to Int; y is the plotted reading, which is 0 for points from
            // the zero series.
            val days = e.x.toInt()
            val value = e.y.toInt()
            when (fragment.dateType) {

                "day" -> {
                    // x is minutes since midnight, so for example 210 becomes "03:30".
                    fragment.binding.tvSelectedTime.text =
                        String.format(
                            Locale.ENGLISH,
                            "%02d:%02d",
                            *arrayOf(
                                days / 60, days % 60
                            )
                        )

                }

                "week" -> {


                    // A null timeRange throws here.
                    val timeRanglinee = fragment.timeRange.value

                    val time = timeRanglinee!!

                    val timeStamp = time.startTime*1000
                    val date = Date(timeStamp)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    var calendarValue = calendar[Calendar.DATE]
                    // x 1 is the range start day, so x-1 days are added to midnight of that day;
                    // for example, x 3 on a range starting on the 10th gives the 12th.
                    calendarValue += days - 1
                    calendar[Calendar.DATE] = calendarValue
                    val mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd") // 日期格式化对象
                    val dayStr: String = mSimpleDateFormat.format(calendar.time)

                    // The weekday label comes from x alone, not from the computed date. Values 1
                    // to 6 map to Monday through Saturday, and any other value, including 7, maps
                    // to Sunday.
                    val wksValue =
                        when (days) {

                            1 -> {

                                chart.resources.getString(R.string.monday_short)

                            }

                            2 -> {

                               chart.resources.getString(R.string.tuesday_short)

                            }

                            3 -> {

                                chart.resources.getString(R.string.wednesday_short)

                            }

                            4 -> {

                                chart.resources.getString(R.string.thursday_short)

                            }

                            5 -> {

                                chart.resources.getString(R.string.friday_short)

                            }

                            6 -> {

                                chart.resources.getString(R.string.saturday_short)

                            }

                            else -> {

                                chart.resources.getString(R.string.sunday_short)

                            }
                        }

                    fragment.binding.tvSelectedTime.text = "$dayStr $wksValue"

                }

                "month" -> {


                    val timeRanglinee = fragment.timeRange.value
                    val time = timeRanglinee!!

                    val timeStamp = time.startTime*1000
                    val date = Date(timeStamp)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    // Uses the same day-offset rule as the week case, without a weekday label.
                    var calendarValue = calendar[Calendar.DATE]
                    calendarValue += days - 1
                    calendar[Calendar.DATE] = calendarValue
                    val mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd") // 日期格式化对象
                    val dayStr: String = mSimpleDateFormat.format(calendar.time)
                    fragment.binding.tvSelectedTime.text = dayStr
                }



            }

            // Zero covers both empty days and empty minutes, so these show "--" rather than 0.
            if (value == 0) {
                fragment.binding.tvSelectedValue.text = "--"
            } else {
                fragment.binding.tvSelectedValue.text = value.toString()
            }
        }


    }

    /**
     * Restores the same empty labels that LoadBloodOxygenLambda sets before each reload.
     */
    override fun onNothingSelected() {

        fragment.binding.tvSelectedTime.text = ""
        fragment.binding.tvSelectedValue.text = "--"

    }
}
