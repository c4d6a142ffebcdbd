package com.velraro.watch.model

import androidx.annotation.StringRes

/** One weekday chip of the alarm editor: the day's name (string resource) and whether it repeats. */
data class ClockWeekBean(var isChecked: Boolean, @StringRes val label: Int)
