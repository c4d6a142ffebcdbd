/*
 * Shows the email-and-password login screen and routes its actions. The register and
 * forgot-password links open their own screens. The login button checks both fields with
 * LoginTitleProvider before asking LoginViewModel to log in, and the tourist button hands its
 * click to MiscClickListener. initViews creates titleProvider first, then wires the clicks, then
 * registers handlers on the view model's four streams for login and tourist results and statuses.
 * Those handlers receive this activity, and the result handlers also receive the view model, so
 * the reaction to results lives in them.
 */
package com.velraro.watch.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velraro.app.hwearpro.R
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper
import app.login.ui.LoginLoadingDialogHandler
import app.login.ui.LoginProgressDialogHandler
import app.login.ui.LoginResultHandler
import app.login.ui.LoginResultWithPrefHandler
import app.login.ui.LoginTitleProvider
import app.login.ui.LoginViewModel
import app.ui.listeners.MiscClickListener
import base.BaseVmActivity
import databinding.LoginBinding
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity
import com.velraro.watch.ui.login.register.RegisterActivity

class LoginActivity :BaseVmActivity<LoginBinding>() {
    override fun createBinding(): LoginBinding {
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btn_login
        // Eleven views are looked up in order. input_pass, iv_email, iv_pass, title_view and
        // tv_title are checked but not kept, and the root must be a LinearLayout for the cast
        // below.
        val btnLogin = ViewBindings.findChildViewById<Button>(view, R.id.btn_login)
        if (btnLogin != null) {
            id = R.id.btn_tourist_login
            val btnTouristLogin = ViewBindings.findChildViewById<Button>(view, R.id.btn_tourist_login)
            if (btnTouristLogin != null) {
                id = R.id.et_email
                val etEmail = ViewBindings.findChildViewById<EditText>(view, R.id.et_email)
                if (etEmail != null) {
                    id = R.id.et_pass
                    val etPass = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_pass)
                    if (etPass != null) {
                        id = R.id.input_pass
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_pass) != null) {
                            id = R.id.iv_email
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_email) != null) {
                                id = R.id.iv_pass
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_pass) != null) {
                                    id = R.id.title_view
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                                        id = R.id.tv_forget_pass
                                        val tvForgetPass = ViewBindings.findChildViewById<TextView>(view, R.id.tv_forget_pass)
                                        if (tvForgetPass != null) {
                                            id = R.id.tv_register_now
                                            val tvRegisterNow = ViewBindings.findChildViewById<TextView>(view, R.id.tv_register_now)
                                            if (tvRegisterNow != null) {
                                                id = R.id.tv_title
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                                    return LoginBinding(view as LinearLayout, btnLogin, btnTouristLogin, etEmail, etPass,
                                                            tvForgetPass, tvRegisterNow)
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
        // id holds the first view whose lookup returned null, and getResourceName turns it into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assigned in initViews. Reading it, or presenter, before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleProvider: LoginTitleProvider
    /** The "logging in" dialog shown by the login status handlers. */
    val presenter: LoginTitleProvider? get() = titleProvider
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        // Created before the click listeners below, which use it on every login tap.
        titleProvider = LoginTitleProvider(this)
        // This screen is not finished here, so it stays in the back stack under the register and
        // forgot-password screens.
        binding.tvRegisterNow.setOnClickListener { startActivity(Intent(this, RegisterActivity::class.java)) }
        binding.tvForgetPass.setOnClickListener { startActivity(Intent(this, ForgetPassActivity::class.java)) }
        binding.btnLogin.setOnClickListener {
            val viewModel = ViewModelProviderHelper.get(this, LoginViewModel::class.java)
            // && short-circuits, so the password is only checked when the account passes. Either
            // failure shows one combined toast and sends nothing.
            if (titleProvider.formatCheckAccount(binding.etEmail.text.toString())&& titleProvider.formatCheckPass(binding.etPass.text.toString())){
                viewModel.login(binding.etEmail.text.toString(),binding.etPass.text.toString())
            }else{
                viewModel.showToastRes(R.string.account_or_password_invalid)
            }
        }
        binding.btnTouristLogin.setOnClickListener {
            // The tourist id is built from the device and an install file, then sent.
            MiscClickListener(this, 6).onClick(it)
        }
        // Each stream gets one handler instance built here. observe(this) ties delivery to this
        // activity's lifecycle, so results reach the handlers only while it is started and stop on
        // destroy.
        val viewModel = ViewModelProviderHelper.get(this, LoginViewModel::class.java)
        val loginResultHandler = LoginResultHandler(viewModel, this)
        viewModel.loginResult.observe(this) { loginResultHandler(it) }
        val loginLoadingHandler=LoginLoadingDialogHandler(this)
        viewModel.loginStatus.observe(this) { loginLoadingHandler(it) }
        // Tourist results go to a different handler type than normal login results, and their
        // status has its own handler too.
        val touristResultHandler = LoginResultWithPrefHandler(viewModel,this)
        viewModel.touristResult.observe(this) { touristResultHandler(it) }
        val touristProgressHandler = LoginProgressDialogHandler(this)
        viewModel.touristStatus.observe(this) { touristProgressHandler(it) }
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object{
        const val REQUEST_CODE = 0
    }

}
