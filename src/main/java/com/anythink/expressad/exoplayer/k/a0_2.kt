package com.anythink.expressad.exoplayer.k

import java.util.Calendar

/** The app's calendar-step helper under its compiled name (no AnyThink SDK code). */
object a0_2 {
    /** Sets field to value, adds amount to addField, and gives the time in milliseconds. */
    @JvmStatic
    fun b(calendar: Calendar, field: Int, value: Int, addField: Int, amount: Int): Long {
        calendar.set(field, value)
        calendar.add(addField, amount)
        return calendar.timeInMillis
    }
}
