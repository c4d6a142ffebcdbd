/*
 * Lets the user pick a height in feet from two wheels and submits it through UpdateUserViewModel
 * in whole centimetres. The left wheel holds whole feet 1 to 9 and the right wheel holds tenths 0
 * to 9. initViews must run before nextPage, because it fills both lists and sets the default
 * indexes that nextPage reads. When the view model reports a result, the stored user gets the
 * returned height and is saved back, and the screen hands over to WeightEnSettingActivity and
 * closes.
 */
package com.velraro.watch.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.Gson
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.helpers.ExifHelper
import viewmodel.ViewModelProviderHelper
import app.login.ui.HeightEnPrimaryListener
import app.login.ui.HeightEnSecondaryListener
import app.login.ui.UpdateUserViewModel
import app.ui.listeners.ActivityClickListener3
import base.BaseVmActivity
import databinding.HeightEnSettingBinding

class HeightEnSettingActivity : BaseVmActivity<HeightEnSettingBinding>() {
    override fun createBinding(): HeightEnSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_height_en_setting, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.desc
        // Views are looked up in a fixed order. desc, rl_height_en and title are only checked for
        // presence and are not passed to the binding. The root must be a RelativeLayout, or the
        // cast throws.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.desc) != null) {
            id = R.id.height_left
            val heightLeft = ViewBindings.findChildViewById<WheelPicker>(view, R.id.height_left)
            if (heightLeft != null) {
                id = R.id.height_right
                val heightRight = ViewBindings.findChildViewById<WheelPicker>(view, R.id.height_right)
                if (heightRight != null) {
                    id = R.id.next
                    val next = ViewBindings.findChildViewById<Button>(view, R.id.next)
                    if (next != null) {
                        id = R.id.rl_height_en
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_height_en) != null) {
                            id = R.id.skip
                            val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
                            if (skip != null) {
                                id = R.id.title
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                    return HeightEnSettingBinding(next, view as RelativeLayout, skip, heightLeft, heightRight)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means a lookup returned null, and id still holds that view's id, so the
        // message names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Values shown on the left wheel. leftIndex is a position in this list, not a value, so index
     * 4 means 5 feet.
     */
    val leftList = arrayListOf<Int>()
    @JvmField var leftIndex = 0
    /**
     * Values shown on the right wheel, 0 to 9. rightIndex is a position in it, which here equals
     * the value.
     */
    val rightList = arrayListOf<Int>()
    @JvmField var rightIndex = 0
    /** The same lists, under the names DateAndSportClickListener 6 reads. */
    @JvmField val leftValues = leftList
    @JvmField val rightValues = rightList
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        for (i in 1..9){
            leftList.add(i)
        }
        binding.heightLeft.setData(leftList)
        binding.heightLeft.setOnWheelChangeListener(HeightEnPrimaryListener(this))
        // indexOf returns 4 because the list starts at 1. Together with index 7 on the right, the
        // wheels open on 5 ft 7 without animation.
        leftIndex=leftList.indexOf(5)
        binding.heightLeft.setSelectedItemPosition(leftIndex, false)
        for (i in 0..9){
            rightList.add(i)
        }
        binding.heightRight.setData(rightList)
        binding.heightRight.setOnWheelChangeListener(HeightEnSecondaryListener(this))
        rightIndex=rightList.indexOf(7)
        binding.heightRight.setSelectedItemPosition(rightIndex, false)
        binding.skip.setOnClickListener(ActivityClickListener3(this, 6))
        val viewModel = ViewModelProviderHelper.get(this, UpdateUserViewModel::class.java)
        if (viewModel != null) {
            // Runs each time userResult emits while this activity is at least started. If no user
            // string is stored, or it yields null, nothing happens and the screen stays open.
            viewModel.userResult.observe(this) {
                val userStr=AppPreferences.getUserInfo2()
                val user=if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java,userStr)
                if (user!=null){
                    // The height saved locally comes from the result, not from the wheels.
                    user.height=it.value.toInt()
                    AppPreferences.setUserInfo(Gson().toJson(user))
                    // The next screen is started before this one finishes, and the toast is
                    // requested last.
                    startActivity(Intent(this,WeightEnSettingActivity::class.java))
                    finish()
                    viewModel.showToastRes(R.string.set_success)
                }
            }
        }
        binding.next.setOnClickListener { nextPage() }
    }
    /**
     * Field name passed as the first argument of updateUser.
     */
    var type="height"
    /**
     * 下一页
     */
    private fun nextPage() {
       // Feet plus tenths of a foot, times 30.48 cm per foot, truncated: 5 and 7 give 173.
       var height=((leftList[leftIndex]+rightList[rightIndex]*0.1)*30.48).toInt()
        val viewModel = ViewModelProviderHelper.get(this, UpdateUserViewModel::class.java)
        // Only picks from 2.6 ft (79 cm) to 8.2 ft (249 cm) pass. 2.5 ft gives 76 and 8.3 ft gives
        // 252, so those and anything outside the range show the height hint instead of sending.
        if (height in 78..251){
            viewModel?.updateUser(type,"$height")
        }else{
            viewModel?.showToastRes(R.string.height_tips)
        }
    }
    companion object{
        const val REQUEST_CODE = 0
    }
}
