/*
 * Shows a static screen with a back control. The layout is checked for its three required views,
 * then the status bar is tinted and the back frame gets its click listener.
 */
package com.velraro.watch.ui.device.nfc

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.CommonProblemBinding
import app.ui.listeners.MultiActivityClickListener
import app.device2.StatusBarUtils
import views.ViewFinder

class CommonProblemActivity : BaseActivity<ViewBinding>() {
    /**
     * Checks fl_back, title_view and tv_title in that order and throws with the name of the first
     * missing one. Only fl_back is kept in the binding, and the root must be a LinearLayoutCompat.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_common_program, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.fl_back
        val layout = ViewFinder.findView(R.id.fl_back, view) as FrameLayout?
        if (layout != null) {
            missingId = R.id.title_view
            if ((ViewFinder.findView(R.id.title_view, view) as RelativeLayout?) != null) {
                missingId = R.id.tv_title
                if ((ViewFinder.findView(R.id.tv_title, view) as TextView?) != null) {
                    return CommonProblemBinding(view as LinearLayoutCompat, layout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        // Only the back frame is made interactive; the title views keep what the layout defines.
        binding<CommonProblemBinding>().flBack.setOnClickListener(MultiActivityClickListener(this,3))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
