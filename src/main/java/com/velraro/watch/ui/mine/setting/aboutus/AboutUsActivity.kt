/*
 * Shows the app version on an about screen and hides a shortcut to the firmware log screen behind
 * two quick taps on the version text. createBinding inflates the layout and throws with the name
 * of the first required child view that is missing; otherwise it returns the binding whose flBack
 * and tvVersion views initViews wires up. The tap handler keeps a short history of tap times in
 * clickTimes and compares its oldest entry with the current time minus clickIntervalMs.
 */
package com.velraro.watch.ui.mine.setting.aboutus

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.AboutUsBinding
import app.device2.StatusBarUtils
import java.util.Arrays

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<AboutUsBinding>() {

    /**
     * Tap history with the oldest first; the newest tap always goes in the last slot, so the array
     * length sets how many taps in a row are needed, here two.
     */
    @JvmField var clickTimes = LongArray(2)
    /**
     * Largest gap in milliseconds allowed between the oldest remembered tap and the current one
     * for the shortcut to open.
     */
    @JvmField var clickIntervalMs = 200L

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        // The version text is the localized label, a colon, then the versionName of this app's own
        // package.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        binding.tvVersion.text = getString(R.string.version_name) + ":" + packageInfo.versionName

        binding.flBack.setOnClickListener {
            finish()
        }
        binding.tvVersion.setOnClickListener {
            // 记录最近的点击时间，间隔内连击则清空
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
            // After the left shift, slot 0 holds the previous tap and this slot the current one.
            clickTimes[clickTimes.size - 1] = System.currentTimeMillis()
            // Example: taps at 1000 and 1150 ms give 1000 >= 1150 - 200, so the watch log screen
            // opens and both slots reset to 0. A first tap compares against 0 and never opens it.
            if (clickTimes[0] >= System.currentTimeMillis() - clickIntervalMs) {
                startActivity(Intent(this, FirmwareLogActivity::class.java))
                // Clearing every slot makes a third quick tap count as a first tap, so it does not
                // open the log screen again.
                Arrays.fill(clickTimes, 0L)
            }
        }
    }

    override fun createBinding(): AboutUsBinding {
        val view = layoutInflater.inflate(R.layout.activity_about_us, null, false)
        // id is moved forward before each lookup so the exception below names the first view that
        // is missing.
        var id = R.id.fl_back
        val flBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
        if (flBack != null) {
            id = R.id.iv_image
            // iv_image and title_view are only checked for presence and are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image) != null) {
                id = R.id.title_view
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                    id = R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        id = R.id.tv_version
                        val tvVersion = ViewBindings.findChildViewById<TextView>(view, R.id.tv_version)
                        if (tvVersion != null) {
                            // The root is cast to RelativeLayout, so the layout's root must be of
                            // that type.
                            return AboutUsBinding(view as RelativeLayout, flBack, tvVersion)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object
}
