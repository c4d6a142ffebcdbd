/*
 * Shows the member privileges screen: initViews sets a white status bar and attaches a
 * CaltaRoStartClickListener, built with this activity and the value 7, to the back image.
 * initViews reads binding.backIv, so it depends on the binding that createBinding builds.
 * createBinding inflates the layout, checks that each required child view exists and passes only
 * the root and the back image to VipPrivilegesBinding.
 */
package com.velraro.watch.ui.mine.member.privileges

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.device2.StatusBarUtils
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.VipPrivilegesBinding
import caltaro.CaltaRoStartClickListener
import views.ViewFinder

/**
 * 会员特权页面
 */
class MemberPrivilegesActivity : BaseActivity<VipPrivilegesBinding>() {


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.color_white))
        binding.backIv.setOnClickListener (CaltaRoStartClickListener(this, 7)
        )
    }

    // Inflates the layout and binds its views; reports the first required view that is missing
    override fun createBinding(): VipPrivilegesBinding {
        // No parent is given, so the inflated tree stands alone and is not attached to any
        // container here.
        val view = layoutInflater.inflate(R.layout.activity_vip_privileges, null, false)
        // missingId is set to each ID just before that view is looked up, so when a lookup fails
        // it already names the absent view; e.g. if back_iv and category_tv exist but rl_1 does
        // not, the chain stops with missingId = R.id.rl_1 and the exception names rl_1.
        var missingId = R.id.back_iv
        val backIv = ViewFinder.findChildViewById<ImageView>(R.id.back_iv, view)
        if (backIv != null) {
            missingId = R.id.category_tv
            // category_tv, the rl_ and tip_ rows and title_view are only checked for presence and
            // are not kept in the binding, but the layout must still contain them or creation
            // fails.
            if (ViewFinder.findChildViewById<TextView>(R.id.category_tv, view) != null) {
                missingId = R.id.rl_1
                if (ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_1, view) != null) {
                    missingId = R.id.rl_2
                    if (ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_2, view) != null) {
                        missingId = R.id.rl_3
                        if (ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_3, view) != null) {
                            missingId = R.id.rl_privileges_1
                            if (ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_privileges_1, view) != null) {
                                missingId = R.id.rl_privileges_2
                                if (ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_privileges_2, view) != null) {
                                    missingId = R.id.rl_privileges_3
                                    if (ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_privileges_3, view) != null) {
                                        missingId = R.id.tip_privileges_1
                                        if (ViewFinder.findChildViewById<TextView>(R.id.tip_privileges_1, view) != null) {
                                            missingId = R.id.tip_privileges_2
                                            if (ViewFinder.findChildViewById<TextView>(R.id.tip_privileges_2, view) != null) {
                                                missingId = R.id.tip_privileges_3
                                                if (ViewFinder.findChildViewById<TextView>(R.id.tip_privileges_3, view) != null) {
                                                    missingId = R.id.title_view
                                                    if (ViewFinder.findChildViewById<RelativeLayout>(R.id.title_view, view) != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // cast needs the layout's root to be a
                                                        // RelativeLayout, otherwise it throws
                                                        // ClassCastException.
                                                        return VipPrivilegesBinding(view as RelativeLayout, backIv)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message names the
        // missing view in readable text rather than as a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
