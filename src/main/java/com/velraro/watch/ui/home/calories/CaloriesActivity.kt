/*
 * Shows a calories screen whose ViewPager2 holds day, week and month pages. The pager ignores
 * swipes, so the page changes only through setCurrentItem calls made when a radio button in the
 * group is checked. initViews builds one CaloriesFragment per range in the order day, week, month.
 * That order matches the page indices 0, 1 and 2 used in onCheckedChanged. createBinding throws if
 * any required view id is missing from the inflated layout, and if the shared BLE helper reports a
 * connection, initViews sends request type 2 once.
 */
package com.velraro.watch.ui.home.calories

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.velraro.watch.App
import com.velraro.app.hwearpro.R

import base.BaseActivity
import app.calories.CaloriesPageChangeListener
import app.calories.CaloriesPagerAdapter
import databinding.ActivityCaloriesBinding
import views.ViewFinder
import app.ui.listeners.MiscClickListener
import app.device2.StatusBarUtils

class CaloriesActivity : BaseActivity<ActivityCaloriesBinding>(),RadioGroup.OnCheckedChangeListener {
    /**
     * Taken from the App singleton when the activity object is constructed; initViews only reads
     * connected and calls sendSettings on it.
     */
    private var healthManager = App.AppHolder.getInstance().getBleConnectHelper()
    /**
     * The only value passed to sendSettings from this screen.
     */
    private val requestType = 2

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Holds fragments, not titles, in the order day, week, month, the same order as the page
     * indices 0, 1 and 2 that onCheckedChanged selects.
     */
    val tabTitles = ArrayList<CaloriesFragment>()

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        binding.radioGroup.setOnCheckedChangeListener(this)

       tabTitles.add(CaloriesFragment.newInstance("day"))
       tabTitles.add(CaloriesFragment.newInstance("week"))
       tabTitles.add(CaloriesFragment.newInstance("month"))
        binding.viewPager.adapter = CaloriesPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(CaloriesPageChangeListener(this))
        // With user input off, the visible page changes only through the setCurrentItem calls in
        // this class.
        binding.viewPager.isUserInputEnabled=false
        // DEFAULT_TAB 0 opens the day page, and false skips the scroll animation.
        binding.viewPager.setCurrentItem(DEFAULT_TAB, false)
        binding.backIv.setOnClickListener(MiscClickListener(this, 3))

        // Nothing is requested when the helper is not connected.
        if (healthManager.connected) {
            healthManager.sendSettings(requestType)
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A checked id outside these three leaves the current page unchanged.
        when(checkedId){
            R.id.radioDay -> binding.viewPager.setCurrentItem(0, false)
            R.id.radioWeek -> binding.viewPager.setCurrentItem(1, false)
            R.id.radioMonth -> binding.viewPager.setCurrentItem(2, false)
        }
    }

    // Binds the layout's views and reports the first required view that is missing.
    override fun createBinding(): ActivityCaloriesBinding {
        // Inflated with no parent and not attached, and its root is cast to ConstraintLayout when
        // the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_calories, null, false)
        // id is moved forward before each check, so on failure it holds the first id whose lookup
        // was null; for example, a null radioDay lookup leaves id equal to R.id.radioDay.
        var id = R.id.back_iv
        val backIv = ViewFinder.b(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.category_tv
            // category_tv, radioDay, radioMonth, radioWeek and title_view are checked for presence
            // but not passed to the binding.
            if ((ViewFinder.b(R.id.category_tv, view) as TextView?) != null) {
                id = R.id.radioDay
                if ((ViewFinder.b(R.id.radioDay, view) as RadioButton?) != null) {
                    id = R.id.radioGroup
                    val radioGroup = ViewFinder.b(R.id.radioGroup, view) as RadioGroup?
                    if (radioGroup != null) {
                        id = R.id.radioMonth
                        if ((ViewFinder.b(R.id.radioMonth, view) as RadioButton?) != null) {
                            id = R.id.radioWeek
                            if ((ViewFinder.b(R.id.radioWeek, view) as RadioButton?) != null) {
                                id = R.id.range
                                val range = ViewFinder.b(R.id.range, view) as View?
                                if (range != null) {
                                    id = R.id.title_view
                                    if ((ViewFinder.b(R.id.title_view, view) as RelativeLayout?) != null) {
                                        id = R.id.viewPager
                                        val viewPager = ViewFinder.b(R.id.viewPager, view) as ViewPager2?
                                        if (viewPager != null) {
                                            // Reached only when all nine lookups are non-null; a
                                            // root that is not a ConstraintLayout throws
                                            // ClassCastException here.
                                            return ActivityCaloriesBinding(view as ConstraintLayout, backIv, radioGroup, range, viewPager)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message names the exact
        // missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
