/*
 * Lets the user pick a height in centimetres, 30 to 250, from one wheel and submits it through
 * UpdateUserViewModel. initViews fills heightList and sets heightIndex, which nextPage reads to
 * get the value. Once the view model reports a result, the stored user gets that height and is
 * saved back, and the screen moves to WeightSettingActivity and closes. The skip button moves
 * there without saving anything.
 */
package com.velraro.watch.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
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
import app.login.ui.HeightPickerListener
import app.login.ui.UpdateUserViewModel
import base.BaseVmActivity
import databinding.HeightSettingBinding

class HeightSettingActivity : BaseVmActivity<HeightSettingBinding>() {
    override fun createBinding(): HeightSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_height_setting, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.desc
        // desc and title are checked for presence only. The binding keeps next, the root, skip and
        // the wheel, and the root must be a RelativeLayout.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.desc) != null) {
            id = R.id.height
            val height = ViewBindings.findChildViewById<WheelPicker>(view, R.id.height)
            if (height != null) {
                id = R.id.next
                val next = ViewBindings.findChildViewById<Button>(view, R.id.next)
                if (next != null) {
                    id = R.id.skip
                    val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
                    if (skip != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                            return HeightSettingBinding(next, view as RelativeLayout, skip, height)
                        }
                    }
                }
            }
        }
        // id names the first view whose lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holds 221 values, one per centimetre from 30 to 250. heightIndex is a position in this list.
     */
    val heightList = arrayListOf<Int>()
    /** The name ClickHandler (type 8) reads the heights by. */
    val heightValues: ArrayList<Int> get() = heightList
    var heightIndex = 0
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        for (i in 30..250){
            heightList.add(i)
        }
        binding.height.setData(heightList)
        binding.height.setOnWheelChangeListener(HeightPickerListener(this))
        // 170 sits at position 140, so the wheel opens on 170 cm without animation.
        heightIndex=heightList.indexOf(170)
        binding.height.setSelectedItemPosition(heightIndex, false)
        binding.skip.setOnClickListener { startActivity(Intent(this,WeightSettingActivity::class.java)); finish() }
        val viewModel = ViewModelProviderHelper.get(this, UpdateUserViewModel::class.java)
        if (viewModel != null) {
            // If no user string is stored, or it yields null, the result is dropped and the screen
            // stays open.
            viewModel.userResult.observe(this) {
                val userStr=AppPreferences.getUserInfo2()
                val user=if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java,userStr)
                if (user!=null){
                    // The saved height is the one the result carries, not the wheel's.
                    user.height=it.value.toInt()
                    AppPreferences.setUserInfo(Gson().toJson(user))
                    startActivity(Intent(this,WeightSettingActivity::class.java))
                    finish()
                    viewModel.showToastRes(R.string.set_success)
                }
            }
        }
        binding.next.setOnClickListener { nextPage() }
    }
    var type="height"
    /**
     * 下一页
     */
    private fun nextPage() {
       // heightIndex must stay within 0 to 220, or this list read throws.
       var height=heightList[heightIndex]
        val viewModel = ViewModelProviderHelper.get(this, UpdateUserViewModel::class.java)
        // Every entry of heightList is already in 30..250, so values read from the list pass. Any
        // other value shows the height hint and sends nothing.
        if (height in 30..250){
            viewModel?.updateUser(type,"$height")
        }else{
            viewModel?.showToastRes(R.string.height_tips)
        }
    }
    companion object{
        const val REQUEST_CODE = 0
    }
}
