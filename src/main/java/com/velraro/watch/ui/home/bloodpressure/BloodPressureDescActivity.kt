/*
 * Shows a static blood pressure description screen whose only behavior is a back button that
 * finishes the activity; createBinding checks the layout's views and keeps only the root and the
 * back button.
 */
package com.velraro.watch.ui.home.bloodpressure

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.BloodPressureDescBinding
import app.device2.StatusBarUtils
import views.ViewFinder

class BloodPressureDescActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this@BloodPressureDescActivity, resources.getColor(R.color.white))
        getBinding<BloodPressureDescBinding>().backIv.setOnClickListener {
            this@BloodPressureDescActivity.finish()
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_blood_pressure_desc, null, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = R.id.back_iv
        // back_iv, category_tv and title_view are checked in that order, and missingId names the
        // first one not found; for instance, a layout without category_tv fails naming
        // category_tv, and title_view is not searched.
        val backIv = ViewFinder.findChildView(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            missingId = R.id.category_tv
            if ((ViewFinder.findChildView(R.id.category_tv, view) as TextView?) != null) {
                missingId = R.id.title_view
                if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                    // Throws ClassCastException if the root is not a NestedScrollView.
                    return BloodPressureDescBinding(view as NestedScrollView, backIv)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
