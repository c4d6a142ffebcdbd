/*
 * Decides where the app starts. Users who have not accepted the privacy terms are sent to
 * AskAgreementActivity. Otherwise a splash ad is shown while today's stored count is below
 * splashAdMax, and once the limit is reached autoLogin runs instead. autoLogin goes straight to
 * LoginActivity when no token is stored; otherwise it starts a view model coroutine whose results
 * arrive through the two LiveData observers registered at the top of initViews.
 */
package com.velraro.watch.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import app.helpers.DebugLog
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.ads.AdLauncher
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.welcome.autoLoginCoroutine
import app.welcome.autoLoginErrorCoroutine
import app.welcome.AutoLoginStatusHandler
import app.welcome.LoginResultHandler
import app.welcome.SplashAdListener
import app.welcome.WelcomeViewModel
import base.BaseVmActivity
import bindings.WelcomeBinding
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.ui.welcome.agreement.AskAgreementActivity
import views.ViewFinder
import java.text.SimpleDateFormat
import viewmodel.ViewModelProviderHelper

class WelcomeActivity : BaseVmActivity<ViewBinding>() {


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setImmersive(this)

        val model: WelcomeViewModel = ViewModelProviderHelper.get(this, WelcomeViewModel::class.java)
        // Both observers are tied to this activity's lifecycle and registered before any branch
        // runs, so results from a later autoLogin reach the handlers.
        model.loginResult.observe(this, Observer(LoginResultHandler(this, model)))
        model.autoLoginStatus.observe(this, Observer(AutoLoginStatusHandler(this)))

        if (!AppPreferences.privacy) {
            val intent = Intent(this, AskAgreementActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            var maxNum = AppPreferences.splashAdMax
            // The key holds the local date as yyyy-MM-dd, so each calendar day has its own
            // counter; this method only reads it.
            val currentDateStr = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
            val splashAdKey = "KEY_SPLASH_AD_$currentDateStr"
            val currentNum = AppPreferences.getInt(splashAdKey)
            DebugLog.f("splashAd--> maxNum=$maxNum,curNum=$currentNum")
            // With maxNum 3, a count of 2 shows the ad and a count of 3 goes straight to
            // autoLogin.
            if (currentNum < maxNum) {
                AdLauncher.showSplash(
                    this, "YOUR_SPLASH_PLACEMENT_ID", (binding as WelcomeBinding).splashContainer, SplashAdListener(this)
                )

            } else {
                autoLogin()
            }
        }


    }

    fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // finish removes the welcome screen, so pressing back from login does not return here.
        finish()
    }

    fun autoLogin() {
        // A missing token is treated like an empty one, and both lead to the login screen.
        val token2: String = AppPreferences.getToken2()?:""
        if (TextUtils.isEmpty(token2)) {
            goToLogin()
            return
        }
        val model: WelcomeViewModel = ViewModelProviderHelper.get(this, WelcomeViewModel::class.java)

        // The first block runs the login with the stored token; the second receives any error it
        // throws.
        model.launch(
            { model.autoLoginCoroutine(token2) },
            { model.autoLoginErrorCoroutine(it) }
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared splash ad, if one is held, when this screen is destroyed.
        AdLauncher.splashAd?.onDestory()

    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_welcome, null, false)
        var id = R.id.iv_app
        if (ViewFinder.find<ImageView>(R.id.iv_app, view) != null) {
            id = R.id.splash_container
            val splashContainer = ViewFinder.find<RelativeLayout>(R.id.splash_container, view)
            if (splashContainer != null) {
                return WelcomeBinding(view as RelativeLayout, splashContainer)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
