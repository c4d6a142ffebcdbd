/*
 * Shows an oxygen description screen whose only wiring is a white status bar and a back-icon click
 * listener. createBinding builds a binding that holds just the root and the back icon.
 */
package com.velraro.watch.ui.home.oxygen

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.velraro.app.hwearpro.R
import app.device2.StatusBarUtils
import databinding.ActivityOxygenDescBinding
import app.nfc.UpdatePassSubmitClickListener

class OxygenDescActivity : BaseActivity<ActivityOxygenDescBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarWhiteIconColor(
            this, resources.getColor(
                R.color
                    .white
            )
        )

        binding.apply {
            backIv.setOnClickListener(UpdatePassSubmitClickListener(this@OxygenDescActivity, 2))
        }
    }

    /**
     * Inflates without a parent and verifies back_iv, category_tv and title_view in order. id
     * tracks the last lookup so a missing view is named in the thrown exception, while only backIv
     * is kept in the binding.
     */
    override fun createBinding(): ActivityOxygenDescBinding {
        val view = layoutInflater.inflate(R.layout.activity_oxygen_desc, null, false)
        var id = R.id.back_iv
        val backIv = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backIv != null) {
            id = R.id.category_tv
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.title_view
                if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                    // A root that is not a NestedScrollView fails here with a cast error.
                    return ActivityOxygenDescBinding(view as NestedScrollView, backIv)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
