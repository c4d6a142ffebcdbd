/*
 * Bottom dialog with year, month and day wheels for picking a date up to today, reported as a
 * yyyy-MM-dd string. onCreate fills the lists and wheels. Each wheel's listener stores its
 * position in yearIndex, monthIndex or dayIndex and calls refreshDayOptions, which rebuilds the
 * month and day lists for that year and month. setBirthday preselects a date and must run after
 * onCreate, since the pickers are lateinit. Subclasses supply the title and receive the result
 * through onBirthdaySelected.
 */
package app.birthday

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import java.util.Calendar
import app.helpers.DebugLog

abstract class BirthdayDialog(activity: Activity) : Dialog(activity), View.OnClickListener {

    lateinit var tvTitle: TextView
    lateinit var yearPicker: WheelPicker
    lateinit var monthPicker: WheelPicker
    lateinit var dayPicker: WheelPicker
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView
    /**
     * Values shown by each wheel; the index fields below are positions in these lists, not values,
     * so yearIndex 71 means 1990 when years start at 1919.
     */
    val years = mutableListOf<Int>()
    val months = mutableListOf<Int>()
    val days = mutableListOf<Int>()
    var yearIndex = 0
    var monthIndex = 0
    var dayIndex = 0
    /**
     * Today's date, captured in onCreate with a 1-based month; it caps the wheels so they cannot
     * go past today.
     */
    var currentYear = 0
    var currentMonth = 0
    var currentDay = 0

    /**
     * In the current year, months stop at currentMonth, and in the current month days stop at
     * currentDay: on 2024-03-15, choosing 2024 gives months 1..3 and, for March, days 1..15. Other
     * years get 12 months and the full month length.
     */
    fun refreshDayOptions() {
        val selectedYear = years[yearIndex]
        var dayCount = 0
        if (selectedYear == currentYear) {
            months.clear()
            for (i in 1..currentMonth) {
                months.add(i)
            }
            monthPicker.setData(months)
            monthPicker.setSelectedItemPosition(monthIndex, false)
            // Reads the position back from the picker after its list was replaced, so the stored
            // index matches what the picker holds before it indexes months.
            monthIndex = monthPicker.selectedItemPosition
            val selectedMonth = months[monthIndex]
            dayCount = daysInMonth(selectedYear, selectedMonth)
            if (selectedMonth == currentMonth) {
                dayCount = currentDay
            }
            days.clear()
            for (i in 1..dayCount) {
                days.add(i)
            }
            dayPicker.setData(days)
            dayPicker.setSelectedItemPosition(dayIndex, false)
            dayIndex = dayPicker.selectedItemPosition
        } else {
            months.clear()
            for (i in 1..12) {
                months.add(i)
            }
            monthPicker.setData(months)
            monthPicker.setSelectedItemPosition(monthIndex, false)
            monthIndex = monthPicker.selectedItemPosition
            val selectedMonth = months[monthIndex]
            dayCount = daysInMonth(selectedYear, selectedMonth)
            days.clear()
            for (i in 1..dayCount) {
                days.add(i)
            }
            dayPicker.setData(days)
            dayPicker.setSelectedItemPosition(dayIndex, false)
            DebugLog.logValue("correctData-->before dayPosition =",dayIndex)
            dayIndex = dayPicker.selectedItemPosition
            DebugLog.logValue("correctData-->after dayPosition =",dayIndex)
        }
    }

    /**
     * February has 29 days when the year divides by 4 (1992 gives 29, 1990 gives 28), and a month
     * outside 1..12 gets 30.
     */
    fun daysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (year % 4 == 0) 29 else 28
            else -> 30
        }

    }

    /**
     * Takes hyphen-separated year-month-day such as "1990-03-07"; a blank string changes nothing,
     * and a missing or non-numeric part throws from toInt. The lists are rebuilt with the same
     * current-date limits as refreshDayOptions.
     */
    fun setBirthday(birthday: String) {
        val bool = birthday.isBlank()
        if (!bool) {
            var date = birthday.split("-")
            val paramYear = date[0].toInt()
            val paramMonth = date[1].toInt()
            val paramDay = date[2].toInt()
            yearIndex = years.indexOf(paramYear)
            yearPicker.setSelectedItemPosition(yearIndex, false)
            if (paramYear == currentYear) {
                months.clear()
                for (i in 1..currentMonth) {
                    months.add(i)
                }
                monthPicker.setData(months)
                monthIndex = months.indexOf(paramMonth)
                monthPicker.setSelectedItemPosition(monthIndex, false)
                val selectedMonth = months[monthIndex]
                var dayCount = daysInMonth(paramYear, selectedMonth)
                if (selectedMonth == currentMonth) {
                    dayCount = currentDay
                }
                days.clear()
                for (i in 1..dayCount) {
                    days.add(i)
                }
                dayPicker.setData(days)
                dayIndex = days.indexOf(paramDay)
                dayPicker.setSelectedItemPosition(dayIndex, false)
            } else {
                months.clear()
                for (i in 1..12) {
                    months.add(i)
                }
                monthPicker.setData(months)
                monthIndex = months.indexOf(paramMonth)
                monthPicker.setSelectedItemPosition(monthIndex, false)
                monthIndex = months.indexOf(paramMonth)
                monthPicker.setSelectedItemPosition(monthIndex, false)
                val dayCount = daysInMonth(paramYear, paramMonth)
                days.clear()
                for (i in 1..dayCount) {
                    days.add(i)
                }
                dayPicker.setData(days)
                dayIndex = days.indexOf(paramDay)
                dayPicker.setSelectedItemPosition(dayIndex, false)
            }
        }
    }

    /**
     * OK zero-pads month and day to two digits (1990, 3, 7 becomes "1990-03-07"), passes the
     * string to onBirthdaySelected, then dismisses; Cancel only dismisses.
     */
    override fun onClick(view: View?) {
        view?.apply {
            when (id) {
                R.id.tv_cancel -> {
                    dismiss()
                }
                R.id.tv_ok -> {
                    val mYear = years[yearIndex]
                    val mMonth = months[monthIndex]
                    val mDay = days[dayIndex]
                    val birthday = "$mYear" + "-" + "${if (mMonth < 10) "0$mMonth" else "${mMonth}"}" + "-" + "${if (mDay < 10) "0$mDay" else "${mDay}"}"
                    onBirthdaySelected(birthday)
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_birthday)
        setCanceledOnTouchOutside(true)
        // Full-width, bottom-aligned window with a transparent background, so only the layout's
        // own background shows.
        val attributes = window!!.attributes
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes = attributes
        tvTitle = findViewById(R.id.tv_title)
        yearPicker = findViewById(R.id.year)
        monthPicker = findViewById(R.id.month)
        dayPicker = findViewById(R.id.day)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        tvTitle.text = getTitle()
        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
        val cal = Calendar.getInstance()
        currentYear = cal.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months list.
        currentMonth = cal.get(Calendar.MONTH) + 1
        currentDay = cal.get(Calendar.DAY_OF_MONTH)
        // Years run from 1919 through the current year, with 1990 selected first; month and day
        // start at index 0, January 1, with 31 days until a wheel change.
        for (i in 1919..currentYear) {
            this.years.add(i)
        }
        yearPicker.setData(years)
        yearPicker.setOnWheelChangeListener (BirthdayYearListener(this@BirthdayDialog))
        val defYear = 1990
        yearIndex = years.indexOf(defYear)
        yearPicker.setSelectedItemPosition(yearIndex, false)
        for (i in 1..12) {
            months.add(i)
        }
        monthPicker.setData(months)
        monthPicker.setOnWheelChangeListener(BirthdayMonthListener(this@BirthdayDialog))
        monthPicker.setSelectedItemPosition(monthIndex, false)
        for (i in 1..31) {
            days.add(i)
        }
        dayPicker.setData(days)
        dayPicker.setOnWheelChangeListener(BirthdayDayListener(this@BirthdayDialog))
        dayPicker.setSelectedItemPosition(dayIndex, false)
    }

    abstract fun getTitle(): String

    /**
     * Receives the formatted date from the OK button before the dialog closes.
     */
    abstract fun onBirthdaySelected(birthday: String)



}
