/*
 * Builds the forgot-password screen. createBinding inflates the layout and checks that every
 * required view is present. initViews then casts the resulting binding to
 * ActivityForgetPassBinding, so it depends on createBinding having returned that type. initViews
 * attaches the back and next click listeners, an email text watcher and the verification-code
 * listener, then gets a ForgetPassViewModel and observes its sendCodeResult and checkCodeResult
 * through handler objects. Last, it copies a non-empty "mailbox" intent extra into the email
 * field.
 */
package com.velraro.watch.ui.login.forgetpass

import android.os.Bundle
import android.text.TextUtils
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
import app.ui.clicks.ActionClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.view.VerificationCodeButton
import databinding.ActivityForgetPassBinding
import app.device2.StatusBarUtils
import app.login.ForgetPassViewModel
import app.login.MailboxTextWatcher
import app.login.ResetPassResultHandler
import app.login.SendCodeResultHandler
import app.nfc.ForgetPassNextClickListener
import app.forgetpass.CodeRequestListener
import viewmodel.ViewModelProviderHelper

class ForgetPassActivity : BaseVmActivity<ViewBinding>() {
    /**
     * Starts empty and is overwritten in initViews; after that it is never null, even when the
     * intent has no "mailbox" extra.
     */
    var mailbox = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        (binding as ActivityForgetPassBinding).apply {
            flBack.setOnClickListener(ActionClickListener(this@ForgetPassActivity, 8))
            etEmail.addTextChangedListener(MailboxTextWatcher(this@ForgetPassActivity))
            codeBtn.setDuration(60L)
            codeBtn.setVerificationCodeListener(CodeRequestListener(this@ForgetPassActivity))
            btnNext.setOnClickListener(ForgetPassNextClickListener(this@ForgetPassActivity, 4))
        }
        // Passing this activity as lifecycle owner ties both observers below to it. They receive
        // results only while it is at least started and are removed when it is destroyed.
        val viewModelProvider =ViewModelProviderHelper.getViewModel(this, ForgetPassViewModel::class.java)
        viewModelProvider.sendCodeResult.observe(this, UiFlags.FunctionObserver(SendCodeResultHandler(viewModelProvider)))
        viewModelProvider.checkCodeResult.observe(this, UiFlags.FunctionObserver(ResetPassResultHandler(this, viewModelProvider)))
        // orEmpty() keeps mailbox non-null, so later reads need no null check.
        mailbox = intent.getStringExtra("mailbox").orEmpty()
        // The text watcher was attached earlier, so setText here also notifies MailboxTextWatcher.
        // An empty extra skips this and leaves the field as inflated.
        if(!TextUtils.isEmpty(mailbox)){
            (binding as ActivityForgetPassBinding).etEmail.setText(mailbox)
        }
    }

    // Binds the layout's views; throws if a required view is missing.
    override fun createBinding(): ViewBinding {
        // Inflated without a parent. The root must be a LinearLayout because it is cast to one
        // when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_forget_pass, null, false)
        // missingId is set to each ID before its lookup, so a failed lookup reports the first
        // absent view. For example, with btn_next and code_btn present but et_email absent, the
        // exception names et_email. A view found with the wrong type throws ClassCastException
        // instead.
        var missingId = R.id.btn_next
        val btnNext = ViewFinder.findChildView(R.id.btn_next, view) as Button?
        if (btnNext != null) {
            missingId = R.id.code_btn
            val codeBtn = ViewFinder.findChildView(R.id.code_btn, view) as VerificationCodeButton?
            if (codeBtn != null) {
                missingId = R.id.et_email
                val etEmail = ViewFinder.findChildView(R.id.et_email, view) as EditText?
                if (etEmail != null) {
                    missingId = R.id.et_verify_code
                    val etVerifyCode = ViewFinder.findChildView(R.id.et_verify_code, view) as EditText?
                    if (etVerifyCode != null) {
                        missingId = R.id.fl_back
                        val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout?
                        if (flBack != null) {
                            missingId = R.id.iv_email
                            // These four views are only checked for presence; none of them is
                            // passed to the binding.
                            if ((ViewFinder.findChildView(R.id.iv_email, view) as ImageView?) != null) {
                                missingId = R.id.iv_verify_code
                                if ((ViewFinder.findChildView(R.id.iv_verify_code, view) as ImageView?) != null) {
                                    missingId = R.id.title_view
                                    if ((ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout?) != null) {
                                        missingId = R.id.tv_title
                                        if ((ViewFinder.findChildView(R.id.tv_title, view) as TextView?) != null) {
                                            return ActivityForgetPassBinding(view as LinearLayout, btnNext, codeBtn,
                                                etEmail, etVerifyCode, flBack)
                                        }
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
