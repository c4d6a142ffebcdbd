package com.anythink.core.c.b

import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.WeekRangeUtils
import java.util.Calendar

/** The app's week-range helper under its compiled name (no AnyThink SDK code). */
object f_2 {
    @JvmStatic
    fun d(calendar: Calendar, label: String, range: MutableLiveData<StartEndTimeBean>) =
        WeekRangeUtils.setWeekRange(calendar, label, range)
}
