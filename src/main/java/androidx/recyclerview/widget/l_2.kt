package androidx.recyclerview.widget

import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.DayRangeUtils
import java.util.Calendar

/** The app's day-range helper under its compiled name (not a RecyclerView class). */
object l_2 {
    @JvmStatic
    fun c(calendar: Calendar, label: String, range: MutableLiveData<StartEndTimeBean>) =
        DayRangeUtils.setDayRange(calendar, label, range)
}
