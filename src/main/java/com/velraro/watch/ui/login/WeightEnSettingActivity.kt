/*
 * Shows a two-wheel weight picker and, once the view model reports a user update, saves the new
 * weight into the stored user profile and moves on to `MainActivity`. The left wheel lists whole
 * numbers 20 to 500 and the right wheel lists digits 0 to 9. The wheels start on 143 and 3, and
 * their positions are kept in the public index fields. The wheel listeners, and the skip and next
 * click listeners, all receive this activity. `createBinding` uses the same
 * check-each-view-or-throw approach as the other setup screens.
 */
package com.velraro.watch.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import base.BaseVmActivity
import app.ui.clicks.TertiaryClickListener
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.UpdateUserResp
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.MainActivity
import databinding.ActivityWeightEnSettingBinding
import app.helpers.ExifHelper
import views.ViewFinder
import com.google.gson.Gson
import app.ui.listeners.DispatchClickListener
import app.login.ui.UpdateUserViewModel
import app.login.ui.WeightEnSettingFirstWheelListener
import app.login.ui.WeightEnSettingSecondWheelListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper

class WeightEnSettingActivity : BaseVmActivity<ActivityWeightEnSettingBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        // Adds 20 through 500 inclusive, 481 values, so list position equals value minus 20.
        var i = 20
        while (i < 501) {
            weightValues.add(i)
            i += 1
        }

        binding.weightLeft.data = weightValues
        binding.weightLeft.setOnWheelChangeListener(WeightEnSettingFirstWheelListener(this@WeightEnSettingActivity))
        // With the list starting at 20, `indexOf(143)` gives 123. It would give -1 only if 143
        // fell outside 20..500.
        weightIndex = weightValues.indexOf(143)
        binding.weightLeft.setSelectedItemPosition(weightIndex, false)

        // The same counter `i` is reset and reused to fill the digit list 0 to 9.
        i = 0
        while (i < 10) {
            decimalValues.add(i)
            i += 1
        }

        binding.weightRight.data = decimalValues
        binding.weightRight.setOnWheelChangeListener(WeightEnSettingSecondWheelListener(this@WeightEnSettingActivity))
        // Because the digit list starts at 0, `indexOf(3)` is simply 3, so the pair first shown is
        // 143 and 3.
        decimalIndex = decimalValues.indexOf(3)
        binding.weightRight.setSelectedItemPosition(decimalIndex, false)

        binding.skip.setOnClickListener(TertiaryClickListener(this, 8)) // 跳过

        // If the helper returns null, no observer is registered, and this screen never handles an
        // update result.
        val viewModel = ViewModelProviderHelper.getViewModel(this, UpdateUserViewModel::class.java)
        if (viewModel != null) {
            viewModel.userResult
                .observe(this, Observer<UpdateUserResp> {
                    // The result is acted on only when a stored user JSON exists and parses to a
                    // `User`. Otherwise nothing is saved and the activity stays open.
                    val userInfo = AppPreferences.getUserInfo()
                    if (!userInfo.isNullOrEmpty()) {
                        val user = ExifHelper.fromJson<User>(User::class.java, userInfo)
                        if (user != null) {
                            // The weight written is the value carried by the response, not read
                            // from the wheels here.
                            user.weight = it.value
                            // The profile is saved back as JSON before navigating, so
                            // `MainActivity` can read the updated weight.
                            AppPreferences.setUserInfo(Gson().toJson(user))
                            startActivity(Intent(this@WeightEnSettingActivity, MainActivity::class.java))
                            finish()
                            // The success toast is requested through the view model after
                            // `finish()`, not shown directly by this activity.
                            viewModel.showToastRes(R.string.set_success)
                        }
                    }
                })
        }

        binding.next.setOnClickListener(DispatchClickListener(this, 7))
    }

    override fun createBinding(): ActivityWeightEnSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_weight_en_setting, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.desc
        if (ViewFinder.b<TextView>(R.id.desc, view) != null) {
            missingId = R.id.next
            val next = ViewFinder.b<Button>(R.id.next, view)
            if (next != null) {
                missingId = R.id.rl_weight_en
                if (ViewFinder.b<LinearLayout>(R.id.rl_weight_en, view) != null) {
                    missingId = R.id.skip
                    val skip = ViewFinder.b<TextView>(R.id.skip, view)
                    if (skip != null) {
                        missingId = R.id.title
                        if (ViewFinder.b<TextView>(R.id.title, view) != null) {
                            missingId = R.id.weight_left
                            val weightLeft = ViewFinder.b<WheelPicker>(R.id.weight_left, view)
                            if (weightLeft != null) {
                                missingId = R.id.weight_right
                                val weightRight = ViewFinder.b<WheelPicker>(R.id.weight_right, view)
                                if (weightRight != null) {
                                    // `desc`, `rl_weight_en` and `title` are only checked for
                                    // presence. This binding takes `next` before the root, unlike
                                    // the unit-preference binding, which takes the root first.
                                    return ActivityWeightEnSettingBinding(
                                        next,
                                        view as RelativeLayout,
                                        skip,
                                        weightLeft,
                                        weightRight
                                    )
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

    /**
     * These are plain public Java fields, so objects handed this activity can read and change the
     * lists and positions directly. After `initViews`, `weightIndex` is 123 and `decimalIndex` is
     * 3.
     */
    @JvmField val weightValues = ArrayList<Int>()
    @JvmField var weightIndex = 0
    @JvmField var decimalIndex = 0
    @JvmField val decimalValues = ArrayList<Int>()

    companion object
}
