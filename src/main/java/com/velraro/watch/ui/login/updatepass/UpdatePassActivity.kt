/*
 * Builds the update-password screen. createBinding inflates the layout and checks eight views, and
 * initViews casts the result to ActivityUpdatePassBinding. initViews reads the "mailbox" extra and
 * sets click listeners on the back frame and the submit button. It then observes
 * updatePasswordResult of an UpdatePassViewModel through a handler that also receives this
 * activity.
 */
package com.velraro.watch.ui.login.updatepass

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import base.BaseVmActivity
import com.velraro.watch.ui.UiFlags
import views.ViewFinder
import com.velraro.app.hwearpro.R
import databinding.ActivityUpdatePassBinding
import app.nfc.UpdatePassSubmitClickListener
import ui.listeners.SwitchClickListener
import updatepass.UpdatePassViewModel
import updatepass.UpdatePasswordResultHandler
import viewmodel.ViewModelProviderHelper

class UpdatePassActivity : BaseVmActivity<ViewBinding>() {
    @JvmField var mailbox = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // When the extra is absent, toString() on the null result stores the text "null", not an
        // empty string.
        mailbox = intent.getStringExtra("mailbox").toString()
        (binding as ActivityUpdatePassBinding).apply {
            flBack.setOnClickListener(UpdatePassSubmitClickListener(this@UpdatePassActivity, 4))
            btnSubmit.setOnClickListener(SwitchClickListener(this@UpdatePassActivity, 7))
        }
        val viewModelProvider = ViewModelProviderHelper.getViewModel(this, UpdatePassViewModel::class.java)
        // Observed with this activity as lifecycle owner, so results arrive only while it is at
        // least started.
        viewModelProvider.updatePasswordResult.observe(this, UiFlags.FunctionObserver(UpdatePasswordResultHandler(viewModelProvider, this)))
    }

    // Binds the layout's views; throws if a required view is missing.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_update_pass, null, false)
        // missingId is advanced before every lookup, so the exception names the first absent view.
        // For example, if only title_view were missing, the message would name title_view.
        var missingId = R.id.btn_submit
        val btnSubmit = ViewFinder.findChildView(R.id.btn_submit, view) as Button?
        if (btnSubmit != null) {
            missingId = R.id.et_check_pass
            val etCheckPass = ViewFinder.findChildView(R.id.et_check_pass, view) as EditText?
            if (etCheckPass != null) {
                missingId = R.id.et_pass
                val etPass = ViewFinder.findChildView(R.id.et_pass, view) as EditText?
                if (etPass != null) {
                    missingId = R.id.fl_back
                    val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout?
                    if (flBack != null) {
                        missingId = R.id.iv_check_pass
                        // iv_check_pass, iv_pass, title_view and tv_title must be present, but
                        // none of them is kept in the binding.
                        if ((ViewFinder.findChildView(R.id.iv_check_pass, view) as ImageView?) != null) {
                            missingId = R.id.iv_pass
                            if ((ViewFinder.findChildView(R.id.iv_pass, view) as ImageView?) != null) {
                                missingId = R.id.title_view
                                if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                                    missingId = R.id.tv_title
                                    if ((ViewFinder.findChildView(R.id.tv_title, view) as TextView?) != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        return ActivityUpdatePassBinding(view as LinearLayout, btnSubmit,
                                            etCheckPass, etPass, flBack)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
