/*
 * Shows a two-tab dial screen. createBinding inflates the layout and builds a DialPlateBinding,
 * throwing if a required view is absent. initViews then wires the back button, fills the fragment
 * list and links the pager to the tab strip. Fragments are added before the pager adapter is
 * created, and the two tab titles follow the same order as the fragments.
 */
package com.velraro.watch.ui.device.daldedor

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.BaseVmActivity
import bindings.DialPlateBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velraro.app.hwearpro.R
import dialhot.HotDialFragment
import app.zaldario.ZaldaRioFragment
import app.daldedor.DaldeDorAdapter
import tab.DialPlateTabTitleProvider
import app.device2.StatusBarUtils

class DaldeDorActivity : BaseVmActivity<ViewBinding>() {

    val fragments: ArrayList<Fragment> = arrayListOf()

    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_dial_plate, null, false)
        // Id of the view that was checked last, for the error message
        var missingId = R.id.fl_back
        val flBack = views.ViewFinder.b(R.id.fl_back, view) as FrameLayout?
        if (flBack != null) {
            // missingId is advanced before each lookup, so a null result leaves it naming that
            // view; for example, a layout without view_pager fails with view_pager's resource
            // name.
            missingId = R.id.tab_layout
            val tabLayout = views.ViewFinder.b(R.id.tab_layout, view) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.title_view
                // title_view is only checked for presence; it is not passed to the binding.
                if ((views.ViewFinder.b(R.id.title_view, view) as RelativeLayout?) != null) {
                    missingId = R.id.view_pager
                    val viewPager = views.ViewFinder.b(R.id.view_pager, view) as ViewPager2?
                    if (viewPager != null) {
                        return DialPlateBinding(view as LinearLayout, flBack, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        (binding as DialPlateBinding).flBack.setOnClickListener { finish() }

        fragments.add(HotDialFragment())
        fragments.add(ZaldaRioFragment())

        (binding as DialPlateBinding).viewPager.adapter = DaldeDorAdapter(this@DaldeDorActivity)
        // Titles line up with the fragment order: index 0 gets dial_hot and index 1 gets
        // dial_mine.
        val titleList = listOf(
            resources.getString(R.string.dial_hot), resources.getString(R.string.dial_mine)
        )
        // attach() must run after the pager has an adapter, otherwise TabLayoutMediator throws an
        // IllegalStateException.
        TabLayoutMediator(
            (binding as DialPlateBinding).tabLayout,
            (binding as DialPlateBinding).viewPager,
            DialPlateTabTitleProvider(titleList)
        ).attach()
    }

    companion object {

        const val DEFAULT_VALUE = 0
        const val DEFAULT_TAB_INDEX = 0
    }
}
