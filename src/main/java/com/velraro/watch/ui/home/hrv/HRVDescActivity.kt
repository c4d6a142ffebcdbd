/*
 * Shows a static HRV description page whose only wired control is the back icon, which is handed
 * to CaltaRoStartClickListener.
 */
package com.velraro.watch.ui.home.hrv

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.ActivityHrvDescBinding
import caltaro.CaltaRoStartClickListener
import app.device2.StatusBarUtils
import views.ViewFinder

class HRVDescActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val TEST_TYPE: Int = 0
    }

    /**
     * Checks back_iv, category_tv and title_view in that order and throws naming the first missing
     * one. Only backIv goes into the binding, and the root must be a NestedScrollView.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_hrv_desc, null, false)
        var id = R.id.back_iv
        val backIv = ViewFinder.findChildViewById(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.category_tv
            if ((ViewFinder.findChildViewById(R.id.category_tv, view) as TextView?) != null) {
                id = R.id.title_view
                if ((ViewFinder.findChildViewById(R.id.title_view, view) as RelativeLayout?) != null) {
                    return ActivityHrvDescBinding(view as NestedScrollView, backIv)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * mBinding is typed as ViewBinding, so it is cast back to ActivityHrvDescBinding to reach
     * backIv. The cast holds because createBinding only ever returns that type.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        (mBinding as ActivityHrvDescBinding).backIv.setOnClickListener(CaltaRoStartClickListener(this, 4))
    }

}
