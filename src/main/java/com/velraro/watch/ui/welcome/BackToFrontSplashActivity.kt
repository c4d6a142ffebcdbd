/*
 * Full-screen splash that shows a splash ad with an immersive status bar. initViews passes the
 * splash container and a BackToFrontSplashAdListener bound to this activity to AdLauncher, and
 * onDestroy releases the splash ad that AdLauncher holds. createBinding inflates the layout and
 * fails with the missing view's resource name if a required view is absent.
 */
package com.velraro.watch.ui.welcome

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.ads.AdLauncher
import app.device2.StatusBarUtils
import app.welcome.BackToFrontSplashAdListener
import base.BaseActivity
import bindings.BackToFrontSplashBinding
import com.velraro.app.hwearpro.R
import views.ViewFinder

class BackToFrontSplashActivity : BaseActivity<ViewBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {

        StatusBarUtils.setImmersive(this)
        AdLauncher.showSplash(
            this,
            "YOUR_BACK_TO_FRONT_SPLASH_PLACEMENT_ID",
            (binding as BackToFrontSplashBinding).splashContainer,
            BackToFrontSplashAdListener(this)
        )

    }


    override fun onDestroy() {
        super.onDestroy()
        // splashAd is nullable on AdLauncher, so it is released only when one is held.
        AdLauncher.splashAd?.onDestory()
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_back_to_front_splash, null, false)
        // iv_app is only checked to exist; only the splash container goes into the binding.
        var id = R.id.iv_app
        if (ViewFinder.find<ImageView>(R.id.iv_app, view) != null) {
            id = R.id.splash_container
            val splashContainer = ViewFinder.find<RelativeLayout>(R.id.splash_container, view)
            if (splashContainer != null) {
                return BackToFrontSplashBinding(view as RelativeLayout, splashContainer)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
