/*
 * Shows a fixed pressure description screen with a white status bar and a back button. Its binding
 * is built by hand from activity_pressure_desc and requires back_iv, category_tv and title_view to
 * exist; only backIv is kept in the binding.
 */
package com.velraro.watch.ui.home.pressure

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.device2.StatusBarUtils
import base.BaseActivity
import clicks.ClickDispatcher as ActivityClickDispatcher
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ActivityPressureDescBinding
import views.ViewFinder

class PressureDescActivity : BaseActivity<ActivityPressureDescBinding>() {


    companion object {
        const val DEFAULT_INDEX = 0

    }

    override fun initViews(savedInstanceState: Bundle?) {

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white))


        // The listener gets this activity and the code 5, the same pair the pressure screen passes
        // to its own back button dispatcher.
        binding.backIv.setOnClickListener(ActivityClickDispatcher(this, 5))
    }

    
    
    /**
     * Lookups run in order, and id is updated before each one, so the exception names the first
     * view that is missing.
     */
    override fun createBinding(): ActivityPressureDescBinding {
        val view: View = getLayoutInflater().inflate(R.layout.activity_pressure_desc, null, false)
        var id = R.id.back_iv
        val backIv = ViewFinder.find(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.category_tv
            if ((ViewFinder.find(R.id.category_tv, view) as TextView?) != null) {
                id = R.id.title_view
                if ((ViewFinder.find(R.id.title_view, view) as RelativeLayout?) != null) {
                    // The root view must be a NestedScrollView, or this cast throws.
                    return ActivityPressureDescBinding(view as NestedScrollView, backIv)
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
