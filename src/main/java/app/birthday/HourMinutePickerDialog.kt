/*
 * Shows a bottom-anchored dialog with an hour wheel and a minute wheel, and reports the chosen
 * time as minutes since midnight. Subclasses supply the title and onTimeConfirmed. onCreate builds
 * both wheels, and HourWheelListener and MinuteWheelListener copy each selected position into hour
 * and minute, which onClick combines when OK is pressed. setTime can preset both wheels, but only
 * after onCreate has created them.
 */
package app.birthday

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import java.util.Locale

abstract class HourMinutePickerDialog(activity: Activity) : Dialog(activity), View.OnClickListener {

    lateinit var tvTitle: TextView
    lateinit var hourPicker: WheelPicker
    lateinit var minutePicker: WheelPicker

    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    /**
     * Wheel positions double as values, because both label lists start at zero.
     */
    var hour = 0
    var minute = 0

    abstract val title: String

    abstract fun onTimeConfirmed(totalMinutes: Int)

    /**
     * Splits a minute count into wheel positions; for example, 135 gives hour 2 and minute 15.
     * Counts from 0 to 1439 stay inside the 24-item and 60-item wheels. The pickers are lateinit,
     * so a call before onCreate throws.
     */
    fun setTime(totalMinute: Int) {
        hour = totalMinute / 60
        minute = totalMinute % 60
        hourPicker.setSelectedItemPosition(hour, false)
        minutePicker.setSelectedItemPosition(minute, false)
    }


    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }

                R.id.tv_ok -> {
                    // For example, hour 7 and minute 30 give 450.
                    onTimeConfirmed(hour * 60 + minute)
                    dismiss()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hour_minute)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.attributes = lp
        tvTitle = findViewById(R.id.tv_date_des)
        hourPicker = findViewById(R.id.hour_picker)
        minutePicker = findViewById(R.id.minute_picker)

        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        tvTitle.text = title

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)

        val hourList: MutableList<String> = ArrayList()

        for (i in 0..23) {
            // Locale.ENGLISH keeps labels as ASCII digits such as "07" whatever the device locale
            // is.
            val hourStr = String.format(Locale.ENGLISH, "%02d", i)
            hourList.add(hourStr)
        }
        hourPicker.data = hourList
        hourPicker.setOnWheelChangeListener(HourWheelListener(this))


        val minuteList: MutableList<String> = ArrayList()

        for (i in 0..59) {
            val minuteStr = String.format(Locale.ENGLISH, "%02d", i)
            minuteList.add(minuteStr)
        }
        minutePicker.data = minuteList
        minutePicker.setOnWheelChangeListener(MinuteWheelListener(this))
    }
}
