/*
 * Shows a two-wheel metric weight picker with five visible rows per wheel. When the view model
 * reports a user update, it stores the returned weight in the saved profile, opens `MainActivity`
 * and closes itself. The left wheel covers whole numbers 10 to 150 and the right wheel covers
 * digits 0 to 9. The public lists and index fields hold the wheels' data and positions, and the
 * wheel listeners receive this activity. `createBinding` checks each required child view and
 * throws with the first missing view's name.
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
import app.ui.clicks.CommonClickListener
import app.ui.clicks.SettingsClickListener
import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.UpdateUserResp
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.MainActivity
import databinding.ActivityWeightSettingBinding
import app.helpers.ExifHelper
import views.ViewFinder
import com.google.gson.Gson
import app.login.ui.UpdateUserViewModel
import app.login.ui.WeightSettingFirstWheelListener
import app.login.ui.WeightSettingSecondWheelListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper

/**
 * 体重设置
 */
class WeightSettingActivity : BaseVmActivity<ActivityWeightSettingBinding>() {

    /**
     * Public Java fields, so objects given this activity can reach the wheel data and positions
     * without accessors.
     */
    @JvmField val weightValues = ArrayList<Int>()
    @JvmField val decimalValues = ArrayList<Int>()
    @JvmField var weightIndex = 0
    @JvmField var decimalIndex = 0

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        // Both ranges are inclusive: 141 weights (10..150) and 10 digits (0..9).
        for (i in 10..150) {
            weightValues.add(i)
        }
        for (i in 0..9) {
            decimalValues.add(i)
        }

        binding.weightLeft.data = weightValues
        // Each wheel shows five rows at a time.
        binding.weightLeft.setVisibleItemCount(5);
        binding.weightLeft.setOnWheelChangeListener(WeightSettingFirstWheelListener(this@WeightSettingActivity))
        // Position equals value minus 10, so `indexOf(65)` gives 55.
        weightIndex = weightValues.indexOf(65)
        binding.weightLeft.setSelectedItemPosition(weightIndex, false)

        binding.weightRight.data = decimalValues
        binding.weightRight.setVisibleItemCount(5);
        binding.weightRight.setOnWheelChangeListener(WeightSettingSecondWheelListener(this@WeightSettingActivity))
        // `decimalIndex` has not been assigned at this point, so on first creation its initial 0
        // selects digit 0.
        binding.weightRight.setSelectedItemPosition(decimalIndex, false)

        binding.skip.setOnClickListener(CommonClickListener(this, 7)) // 跳过

        // Without a view model, no observer exists and update results are never handled on this
        // screen.
        val viewModel = ViewModelProviderHelper.getViewModel(this, UpdateUserViewModel::class.java)
        if (viewModel != null) {
            viewModel.userResult
                .observe(this, Observer<UpdateUserResp> {
                    val userInfo = AppPreferences.getUserInfo()
                    // An empty or unparsable stored profile makes the observer do nothing, so the
                    // screen stays open.
                    if (!userInfo.isNullOrEmpty()) {
                        val user = ExifHelper.fromJson<User>(User::class.java, userInfo)
                        if (user != null) {
                            // The saved weight comes from the response's value, and the profile is
                            // written back before `MainActivity` starts.
                            user.weight = it.value
                            AppPreferences.setUserInfo(Gson().toJson(user))
                            startActivity(Intent(this@WeightSettingActivity, MainActivity::class.java))
                            finish()
                            viewModel.showToastRes(R.string.set_success)
                        }
                    }
                })
        }

        binding.next.setOnClickListener(SettingsClickListener(this, 6))
    }

    override fun createBinding(): ActivityWeightSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_weight_setting, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.desc
        if (ViewFinder.b<TextView>(R.id.desc, view) != null) {
            missingId = R.id.left
            val weightLeft = ViewFinder.b<WheelPicker>(R.id.left, view)
            if (weightLeft != null) {
                missingId = R.id.ll_middle
                if (ViewFinder.b<LinearLayout>(R.id.ll_middle, view) != null) {
                    missingId = R.id.next
                    val next = ViewFinder.b<Button>(R.id.next, view)
                    if (next != null) {
                        missingId = R.id.right
                        val weightRight = ViewFinder.b<WheelPicker>(R.id.right, view)
                        if (weightRight != null) {
                            missingId = R.id.skip
                            val skip = ViewFinder.b<TextView>(R.id.skip, view)
                            if (skip != null) {
                                missingId = R.id.title
                                if (ViewFinder.b<TextView>(R.id.title, view) != null) {
                                    // `desc`, `ll_middle` and `title` are only checked for
                                    // presence. The root cast throws `ClassCastException` if the
                                    // layout root is not a RelativeLayout.
                                    return ActivityWeightSettingBinding(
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
        // The resolved "package:type/entry" name makes the failure message identify the missing
        // view directly.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
