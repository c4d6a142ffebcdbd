package androidx.appcompat.widget

import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.MonthRangeUtils
import java.util.Calendar

/** The app's month-range helper under its compiled name (not an AppCompat class). */
object b1_2 {
    @JvmStatic
    fun e(calendar: Calendar, label: String, range: MutableLiveData<StartEndTimeBean>) =
        MonthRangeUtils.setMonthRange(calendar, label, range)

    /** A StringBuilder holding prefix, value and suffix (the compiled string-template helper). */
    @JvmStatic
    fun c(prefix: String?, value: Int, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)
}
