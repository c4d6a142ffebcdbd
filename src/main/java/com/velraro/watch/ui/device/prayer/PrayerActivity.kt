/*
 * Shows a two-tab screen that swaps a PrayerFragment or a CompassFragment into one container and
 * marks the matching tab text view as selected. createBinding builds the view binding, and
 * initViews sets the status bar colour, draws the tab chosen by currentTab and attaches the click
 * listeners. updateTabs redraws everything from currentTab each time it is called. The click
 * listeners are handed this activity, so any code that changes currentTab must call updateTabs
 * afterwards for the screen to follow.
 */
package com.velraro.watch.ui.device.prayer

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import app.device.CompassFragment
import app.device.PrayerFragment
import app.device2.StatusBarUtils
import app.clock.ClickDispatcher
import app.ui.listeners.ActivityClickListener2
import app.ui.listeners.SettingsClickListener
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import databinding.ActivityPrayerBinding

class PrayerActivity : BaseVmActivity<ViewBinding>() {

    companion object {
        const val TAB_PRAYER = 0
    }

    @JvmField
    val TAB_COMPASS = 1
    /**
     * Starts on the prayer tab. Any value other than 0 or 1 leaves both tabs unselected and the
     * container unchanged when updateTabs runs.
     */
    @JvmField
    var currentTab = TAB_PRAYER

    // Binds the layout's views and fails on the first required one that is missing
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_prayer, null, false)
        // id always holds the ID checked last, so when a lookup comes back null the exception
        // names that view: a missing tv_compass leaves id at R.id.tv_compass. category_tv and
        // title_view are only checked for presence and are not kept in the binding.
        var id = R.id.category_tv
        if ((views.ViewFinder.b(R.id.category_tv, view) as TextView?) != null) {
            id = R.id.fl_back
            val flBack = views.ViewFinder.b(R.id.fl_back, view) as FrameLayout?
            if (flBack != null) {
                id = R.id.fragment_container
                if ((views.ViewFinder.b(R.id.fragment_container, view) as FragmentContainerView?) != null) {
                    id = R.id.title_view
                    if ((views.ViewFinder.b(R.id.title_view, view) as RelativeLayout?) != null) {
                        id = R.id.tv_compass
                        val tvCompass = views.ViewFinder.b(R.id.tv_compass, view) as TextView?
                        if (tvCompass != null) {
                            id = R.id.tv_prayer
                            val tvPrayer = views.ViewFinder.b(R.id.tv_prayer, view) as TextView?
                            if (tvPrayer != null) {
                                // The root view is cast to LinearLayout, so the layout's root must
                                // be one.
                                return ActivityPrayerBinding(view as LinearLayout, flBack, tvCompass, tvPrayer)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = getBinding() as ActivityPrayerBinding
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        // Runs before the listeners are attached, so the starting fragment is shown as soon as the
        // views exist.
        updateTabs()
        binding.flBack.setOnClickListener(
            ClickDispatcher(this, 2)
        )
        binding.tvPrayer.setOnClickListener(
            ActivityClickListener2(this, 4)
        )
        binding.tvCompass.setOnClickListener(
            SettingsClickListener(this, 4)
        )
    }

    fun updateTabs() {
        val binding = getBinding() as ActivityPrayerBinding
        // Both tabs are cleared first so that at most one stays selected after the when below.
        binding.tvPrayer.isSelected = false
        binding.tvCompass.isSelected = false

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        when (currentTab) {
            TAB_PRAYER -> {
                binding.tvPrayer.isSelected = true
                // replace puts a new fragment instance in the container on every call and drops
                // the one it held, so switching back starts a fresh fragment.
                transaction.replace(R.id.fragment_container, PrayerFragment())
            }
            TAB_COMPASS -> {
                binding.tvCompass.isSelected = true
                transaction.replace(R.id.fragment_container, CompassFragment())
            }
        }
        // commit schedules the transaction rather than running it at once; with an unknown tab the
        // committed transaction is empty.
        transaction.commit()
    }
}
