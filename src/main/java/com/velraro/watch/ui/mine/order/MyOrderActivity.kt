/*
 * Shows the user's order list. initViews sets a white status bar, attaches a ControlClickListener
 * built with the value 9 to the back frame, and gives the ViewPager2 a MyOrderAdapter built from
 * this activity. createBinding supplies the back frame and the pager that initViews uses, failing
 * with the name of the first absent view.
 */
package com.velraro.watch.ui.mine.order

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.device2.StatusBarUtils
import app.order.MyOrderAdapter
import app.ui.listeners.ControlClickListener
import base.BaseViewModel
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import databinding.MyOrderBinding
import pelberia.PelbeRiaFragment
import views.ViewFinder

/**
 *我的订单
 */
class MyOrderActivity : BaseVmActivity<MyOrderBinding>() {

    /**
     * Holds one PelbeRiaFragment once initViews has run; each further call of initViews on the
     * same instance adds another.
     */
    val fragments = ArrayList<PelbeRiaFragment>()

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        binding.flBack.setOnClickListener(
            ControlClickListener(
                this,
                9
            )
        )


        fragments.add(PelbeRiaFragment())
        val adapter = MyOrderAdapter(this)
        binding.viewPager.adapter = adapter

    }

    // Inflates the layout and binds its views; reports the first required view that is missing
    override fun createBinding(): MyOrderBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_order, null, false)
        // category_tv and title_view must exist but only fl_back and view_pager are kept in
        // MyOrderBinding; the root must be a LinearLayout for the cast to succeed.
        var missingId = R.id.category_tv
        if (ViewFinder.findChildViewById<TextView>(R.id.category_tv, view) != null) {
            missingId = R.id.fl_back
            val flBack = ViewFinder.findChildViewById<FrameLayout>(R.id.fl_back, view)
            if (flBack != null) {
                missingId = R.id.title_view
                if (ViewFinder.findChildViewById<RelativeLayout>(R.id.title_view, view) != null) {
                    missingId = R.id.view_pager
                    val viewPager = ViewFinder.findChildViewById<ViewPager2>(R.id.view_pager, view)
                    if (viewPager != null) {
                        return MyOrderBinding(view as LinearLayout, flBack, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Compile-time constant 0, readable from other classes as MyOrderActivity.defaultTab
         * without an instance.
         */
        const val defaultTab = 0
    }
}
