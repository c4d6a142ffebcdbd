/*
 * Builds the registration screen. createBinding inflates the layout and checks fourteen views, and
 * initViews casts the result to ActivityRegisterBinding. initViews creates the RegisteringDialog
 * and sets the back and submit click listeners. It then gets a RegisterViewModel and observes its
 * registerResult and loadingState through handler objects that receive this activity. Unlike the
 * other two screens here, it reads no intent extra.
 */
package com.velraro.watch.ui.login.register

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
import bravazo.ActionClickListener
import bravazo.NavClickListener
import com.velraro.app.hwearpro.R
import databinding.ActivityRegisterBinding
import app.device2.StatusBarUtils
import register.LoadingStateHandler
import register.RegisterResultHandler
import register.RegisterViewModel
import register.RegisteringDialog
import viewmodel.ViewModelProviderHelper

class RegisterActivity : BaseVmActivity<ViewBinding>(){
    /**
     * Declared lateinit and assigned at the start of initViews; any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegisteringDialog

    companion object {
        const val DEFAULT_CODE = 0
    }

    override  fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        // Created before the listeners and observers are set up, so any of them that reach
        // presenter through this activity find it assigned.
        presenter = RegisteringDialog(this@RegisterActivity)
        (binding as ActivityRegisterBinding).apply {
            flBack.setOnClickListener(NavClickListener(this@RegisterActivity, 7))
            btnSubmit.setOnClickListener(ActionClickListener(this@RegisterActivity, 6))
        }
        // The observers use this activity as lifecycle owner. They receive values only while it is
        // at least started and are removed when it is destroyed.
        val viewModelProvider =ViewModelProviderHelper.getViewModel(this, RegisterViewModel::class.java)
        // RegisterResultHandler gets both the view model and the activity, while
        // LoadingStateHandler gets only the activity.
        viewModelProvider.registerResult.observe(this, UiFlags.FunctionObserver(RegisterResultHandler(viewModelProvider,this)))
        viewModelProvider.loadingState.observe(this, UiFlags.FunctionObserver(LoadingStateHandler(this)))
    }

    // Binds the layout's views; throws if a required view is missing.
    override fun createBinding(): ViewBinding {
        // Inflated with no parent. The root is later cast to LinearLayout, so any other root type
        // throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_register, null, false)
        // Each step sets missingId before its lookup, so a failure reports the first absent view
        // in this order. For example, if every view before tv_count_down exists but tv_count_down
        // does not, the message names tv_count_down.
        var missingId = R.id.btn_submit
        val btnSubmit = ViewFinder.findChildView(R.id.btn_submit, view) as Button?
        if (btnSubmit != null) {
            missingId = R.id.et_check_pass
            val etCheckPass = ViewFinder.findChildView(R.id.et_check_pass, view) as EditText?
            if (etCheckPass != null) {
                missingId = R.id.et_email
                val etEmail = ViewFinder.findChildView(R.id.et_email, view) as EditText?
                if (etEmail != null) {
                    missingId = R.id.et_pass
                    val etPass = ViewFinder.findChildView(R.id.et_pass, view) as EditText?
                    if (etPass != null) {
                        missingId = R.id.et_verify_code
                        // et_verify_code is required, but its reference is dropped and the binding
                        // never exposes it.
                        if ((ViewFinder.findChildView(R.id.et_verify_code, view) as EditText?) != null) {
                            missingId = R.id.fl_back
                            val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout?
                            if (flBack != null) {
                                missingId = R.id.iv_check_pass
                                // From here on, the views are only checked for presence and are
                                // not passed to the binding.
                                if ((ViewFinder.findChildView(R.id.iv_check_pass, view) as ImageView?) != null) {
                                    missingId = R.id.iv_email
                                    if ((ViewFinder.findChildView(R.id.iv_email, view) as ImageView?) != null) {
                                        missingId = R.id.iv_pass
                                        if ((ViewFinder.findChildView(R.id.iv_pass, view) as ImageView?) != null) {
                                            missingId = R.id.iv_verify_code
                                            if ((ViewFinder.findChildView(R.id.iv_verify_code, view) as ImageView?) != null) {
                                                missingId = R.id.title_view
                                                if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                                                    missingId = R.id.tv_count_down
                                                    if ((ViewFinder.findChildView(R.id.tv_count_down, view) as TextView?) != null) {
                                                        missingId = R.id.tv_title
                                                        if ((ViewFinder.findChildView(R.id.tv_title, view) as TextView?) != null) {
                                                            missingId = R.id.tv_verify_code
                                                            if ((ViewFinder.findChildView(R.id.tv_verify_code, view) as TextView?) != null) {
                                                                return ActivityRegisterBinding(view as LinearLayout,
                                                                    btnSubmit, etCheckPass, etEmail, etPass, flBack)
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
            }
        }
        // getResourceName returns the full name in package:type/entry form, which goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
