/*
 * Login step where the user picks a birthday on three wheels for year (1919 to this year), month
 * and day. The wheel listeners and correctData share the selected index fields and the years,
 * months and days lists that also back the wheels. correctData rebuilds the month and day lists
 * after a change, so no date after today and no day past the month's end can be offered. When
 * UpdateUserViewModel posts a userResult, the birthday is written into the stored user JSON and
 * the flow moves on to SexSettingActivity.
 */
package com.velraro.watch.ui.login

import android.content.Intent
import android.os.Bundle
import app.helpers.DebugLog
import androidx.viewbinding.ViewBinding
import app.login.ui.BirthdayDayListener
import app.login.ui.BirthdayMonthListener
import app.login.ui.BirthdayYearListener
import app.login.ui.UpdateUserViewModel
import app.ui.listeners.SettingsClickListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper
import base.BaseVmActivity
import clicks.ClickDispatcher
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ActivityBirthdaySettingBinding
import com.velraro.watch.network.bean.User
import json.JsonUtils.fromJson
import com.google.gson.Gson
import java.util.Calendar

class BirthdaySettingActivity : BaseVmActivity<ViewBinding>() {

    @JvmField var selectedYearIndex: Int = 0
    @JvmField var selectedMonthIndex: Int = 0
    @JvmField var selectedDayIndex: Int = 0
    /**
     * Captured once in initViews, with the month 1-based, and used by correctData as the latest
     * selectable date.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0
    private var currentDay: Int = 0

    /**
     * Each list is both the data of its wheel and the lookup from index to value; correctData
     * clears and refills the month and day lists in place.
     */
    @JvmField val years = arrayListOf<Int>()
    @JvmField val months = arrayListOf<Int>()
    @JvmField val days = arrayListOf<Int>()

    override fun createBinding(): ViewBinding = ActivityBirthdaySettingBinding.inflate(layoutInflater)


    /**
     * The cast holds because createBinding always returns this binding type.
     */
    private val birthdayBinding get() = binding as ActivityBirthdaySettingBinding

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        val c = Calendar.getInstance()

        currentYear = c.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so 1 is added to match the 1–12 values on the month wheel.
        currentMonth = c.get(Calendar.MONTH) + 1
        currentDay = c.get(Calendar.DAY_OF_MONTH)
        // Years are added in ascending order, so index i is year 1919 + i; 1990 becomes index 71.
        for (i in 1919..currentYear) {
            years.add(i)
        }
        birthdayBinding.year.data = years
        // 设置滚动监听事件
        birthdayBinding.year.setOnWheelChangeListener(BirthdayYearListener(this))
        selectedYearIndex = years.indexOf(1990)
        birthdayBinding.year.setSelectedItemPosition(selectedYearIndex, false)

        for (i in 1..12) {
            months.add(i)
        }
        birthdayBinding.month.data = months
        birthdayBinding.month.setOnWheelChangeListener(BirthdayMonthListener(this))
        // Both indexes are still 0 here, so the wheels start on January and day 1.
        birthdayBinding.month.setSelectedItemPosition(selectedMonthIndex, false)
        for (i in 1..31) {
            days.add(i)
        }
        birthdayBinding.day.data = days
        birthdayBinding.day.setOnWheelChangeListener(BirthdayDayListener(this))
        birthdayBinding.day.setSelectedItemPosition(selectedDayIndex, false)


        birthdayBinding.skip.setOnClickListener(SettingsClickListener(this, 7))

        // If no view model comes back, the result is never observed and the next step never
        // navigates.
        val viewModel = ViewModelProviderHelper.getViewModelOrNull(this, UpdateUserViewModel::class.java)

        viewModel?.apply {
            this.userResult.observe(this@BirthdaySettingActivity) {
                val userJson = AppPreferences.userInfo

                // With no stored user info, nothing is saved and the screen stays open.
                val userData = if (userJson.isNullOrEmpty()) {
                    null
                } else {
                    fromJson(User::class.java, userJson)
                }
                userData?.let { user ->
                    user.birthday = it.value
                    AppPreferences.userInfo = Gson().toJson(user)
                    startActivity(Intent(this@BirthdaySettingActivity, SexSettingActivity::class.java))
                    finish()
                    // The toast is shown after finish(), through the view model rather than the
                    // activity.
                    this@apply.showToastRes(R.string.set_success)
                }
            }
        }
        birthdayBinding.next.setOnClickListener(ClickDispatcher(this, 6))
    }

    /**
     * Worked example with today being May 20, 2024: picking 2024 cuts months to 1–5, and if the
     * month wheel sits on May the days become 1–20; picking 2023 with February gives 12 months and
     * 28 days.
     */
    fun correctData() {
        val selectedYear = years[selectedYearIndex]
        if (selectedYear == currentYear) {
            val lastMonth = currentMonth
            months.clear()
            for (i in 1..lastMonth) {
                months.add(i)
            }
            birthdayBinding.month.data = months
            birthdayBinding.month.setSelectedItemPosition(selectedMonthIndex, false)
            // The index is read back from the wheel rather than kept as requested, so it follows
            // where the wheel actually settled after the list was replaced.
            selectedMonthIndex = birthdayBinding.month.selectedItemPosition
            val lastDay = getDaysInMonth(selectedYear, months[selectedMonthIndex])
            // Days are capped at today only when the selected month is the current one; earlier
            // months of this year get their full length.
            val day = if (months.get(selectedMonthIndex) == currentMonth) currentDay else lastDay
            days.clear()
            for (i in 1..day) {
                days.add(i)
            }
            birthdayBinding.day.data = days
            birthdayBinding.day.setSelectedItemPosition(selectedDayIndex, false)
            selectedDayIndex = birthdayBinding.day.selectedItemPosition
        } else {
            months.clear()
            for (i in 1..12) {
                months.add(i)
            }
            birthdayBinding.month.data = months
            birthdayBinding.month.setSelectedItemPosition(selectedMonthIndex, false)
            selectedMonthIndex = birthdayBinding.month.selectedItemPosition
            val lastDay = getDaysInMonth(selectedYear, months[selectedMonthIndex])
            days.clear()
            for (i in 1..lastDay) {
                days.add(i)
            }
            birthdayBinding.day.data = days
            birthdayBinding.day.setSelectedItemPosition(selectedDayIndex, false)
            DebugLog.f("correctData-->before dayPosition =$selectedDayIndex")
            selectedDayIndex = birthdayBinding.day.selectedItemPosition
            DebugLog.f("correctData-->after dayPosition =$selectedDayIndex")
        }
    }


    /**
     * Takes a 1-based month; February has 29 days when the year divides by 4, and a month outside
     * 1–12 falls to 30.
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (year % 4 == 0) 29 else 28
            else -> 30
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
