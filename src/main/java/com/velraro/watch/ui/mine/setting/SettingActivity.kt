/*
 * Shows the settings screen and routes its rows to other screens. initViews prepares a progress
 * dialog and registers this activity as the click handler for seven views. It shows the firmware
 * row only when the stored device configuration enables it, and subscribes a
 * SignOutResponseHandler to the view model's signOutResult. onClick dispatches on the clicked
 * view's ID: most rows start an activity, the back button finishes this one, and sign-out first
 * asks for confirmation in a CommonDialog before passing the stored token to
 * SettingViewModel.signOut.
 */
package com.velraro.watch.ui.mine.setting

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.helpers.ExifHelper
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.ui.mine.setting.aboutus.AboutUsActivity
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity
import com.velraro.watch.ui.mine.setting.firmwaresystem.FirmwareSystemSettingActivity
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity
import databinding.SettingBinding
import dialog.CommonDialog
import setting.SettingViewModel
import setting.SignOutResponseHandler
import viewmodel.ViewModelProviderHelper
import views.ViewFinder

/**
 *设置
 */
class SettingActivity : BaseVmActivity<SettingBinding>(), View.OnClickListener {

    /**
     * lateinit: it is assigned in initViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        AppPreferences.token2
        // Configured as a horizontal bar from 0 to 100 with the downloading message; neither the
        // back key nor a touch outside can dismiss it.
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setMessage(getString(R.string.downloading))
        // All seven views share this activity as their listener, so onClick must tell them apart
        // by view ID.
        binding.flBack.setOnClickListener(this)
        binding.rlCancleAccount.setOnClickListener(this)
        binding.rlPrivacy.setOnClickListener(this)
        binding.rlUserService.setOnClickListener ( this )
        binding.rlFirmwareSystemSetting.setOnClickListener(this)
        binding.rlAboutUs.setOnClickListener(this)
        binding.signOut.setOnClickListener(this)


        // The row starts hidden and is shown only if the stored JSON parses and its
        // configs.firmware_system_settings equals 1. A null or empty string, a parse that returns
        // null, or any other flag value leaves it hidden.
        binding.rlFirmwareSystemSetting.visibility = View.GONE
        val config = AppPreferences.deviceProtocolVersion
        var deviceConfigResp: DeviceConfigResp? = null
        if (!config.isNullOrEmpty()) {
            deviceConfigResp = ExifHelper.fromJson(DeviceConfigResp::class.java, config)
        }
        if (deviceConfigResp != null &&
            deviceConfigResp.configs.firmware_system_settings == 1
        ) {
            binding.rlFirmwareSystemSetting.visibility = View.VISIBLE
        }


        val settingViewModel = ViewModelProviderHelper.get(this, SettingViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so values reach
        // SignOutResponseHandler only while the activity is at least started, and delivery stops
        // once it is destroyed.
        settingViewModel.signOutResult.observe(this, Observer(SignOutResponseHandler(settingViewModel, this)))



    }

    override fun onClick(v: View?) {
        // A null view, or an ID matched by none of the branches below, makes the click do nothing.
        val id = v?.id
        if (id != null && id == R.id.fl_back) {
            finish()
        }
        else if (id != null && id == R.id.rl_cancle_account) {
            val intent = Intent(this, CancelAccountActivity::class.java)
            startActivity(intent)
        }
      else  if (id != null && id == R.id.rl_privacy) {
            val intent = Intent(this, WebviewActivity::class.java)
            // WebviewActivity receives KEY_TYPE 1 from the privacy row and 2 from the user service
            // row; this value is the only difference between the two branches.
            intent.putExtra("KEY_TYPE", 1)
            startActivity(intent)
        }
      else  if (id != null && id == R.id.rl_user_service
        ) {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("KEY_TYPE", 2)
            startActivity(intent)
        }
      else  if (id != null && id == R.id.rl_firmware_system_setting
        ) {
            val intent = Intent(this, FirmwareSystemSettingActivity::class.java)
            startActivity(intent)
        }
      else  if (id != null && id == R.id.rl_about_us
        ) {
            val intent = Intent(this, AboutUsActivity::class.java)
            startActivity(intent)
        }
      else  if (id != null && id == R.id.sign_out
        ) {
            // The dialog is centred, its texts come from string resources, and its cancel action
            // adds nothing beyond what CommonDialog itself does.
            object : CommonDialog(this) {
                override fun getGravity(): Int {
                    return Gravity.CENTER
                }

                override fun onCancel() {
                }
                override fun getCancelText(): String {
                    return getString(R.string.cancel)
                }

                 override fun getTitle(): String {
                    return resources.getString(R.string.title_sign_out)
                }

                override fun getMessage(): String {
                    return resources.getString(R.string.desc_sign_out)
                }

                override fun onOk() {
                    // A missing token becomes an empty string, so signOut is still called with a
                    // non-null value.
                    val token = AppPreferences.token2.orEmpty()
                    // this@SettingActivity is needed because inside the anonymous dialog a plain
                    // this refers to the dialog, not the activity.
                    val viewModel = ViewModelProviderHelper.get(this@SettingActivity, SettingViewModel::class.java)
                    // No result is handled in this method; handling of signOutResult is left to
                    // the observer registered in initViews.
                    viewModel.launch({ viewModel.signOut(token) })
                }
            }.show()
        }
    }

    // Inflates the layout and binds its views; reports the first required view that is missing
    override fun createBinding(): SettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // Seven views go into SettingBinding together with the RelativeLayout root, including the
        // firmware row even though it may be hidden later. title_view and tv_title only need to
        // exist.
        var missingId = R.id.fl_back
        val flBack = ViewFinder.findChildViewById<FrameLayout>(R.id.fl_back, view)
        if (flBack != null) {
            missingId = R.id.rl_about_us
            val rlAboutUs = ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_about_us, view)
            if (rlAboutUs != null) {
                missingId = R.id.rl_cancle_account
                val rlCancleAccount = ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_cancle_account, view)
                if (rlCancleAccount != null) {
                    missingId = R.id.rl_firmware_system_setting
                    val rlFirmwareSystemSetting =
                        ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_firmware_system_setting, view)
                    if (rlFirmwareSystemSetting != null) {
                        missingId = R.id.rl_privacy
                        val rlPrivacy = ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_privacy, view)
                        if (rlPrivacy != null) {
                            missingId = R.id.rl_user_service
                            val rlUserService = ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_user_service, view)
                            if (rlUserService != null) {
                                missingId = R.id.sign_out
                                val signOut = ViewFinder.findChildViewById<TextView>(R.id.sign_out, view)
                                if (signOut != null) {
                                    missingId = R.id.title_view
                                    if (ViewFinder.findChildViewById<RelativeLayout>(R.id.title_view, view) != null) {
                                        missingId = R.id.tv_title
                                        if (ViewFinder.findChildViewById<TextView>(R.id.tv_title, view) != null) {
                                            return SettingBinding(
                                                view as RelativeLayout, flBack, rlAboutUs, rlCancleAccount,
                                                rlFirmwareSystemSetting, rlPrivacy, rlUserService, signOut
                                            )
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
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



}
