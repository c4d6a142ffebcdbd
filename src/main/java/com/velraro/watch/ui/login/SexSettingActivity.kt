/*
 * Lets the user choose male or female on a wheel and submits a numeric code through
 * UpdateUserViewModel. The wheel position lives in selectedIndex, which sexIndex also reads and
 * writes. When the view model reports a result, the stored user gets that value as sex and is
 * saved. openNextPage then opens the feet or centimetre height screen, depending on the unit
 * preference, and closes this one. The skip button jumps straight there without saving.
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
import app.login.ui.SexSettingWheelListener
import app.login.ui.UpdateUserViewModel
import base.BaseVmActivity
import databinding.SexSettingBinding

class SexSettingActivity : BaseVmActivity<SexSettingBinding>() {
    override fun createBinding(): SexSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_sex_setting, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.desc
        // desc and title are only checked for presence. next, the root, skip and the wheel go into
        // the binding, and the root must be a RelativeLayout.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.desc) != null) {
            id = R.id.next
            val next = ViewBindings.findChildViewById<Button>(view, R.id.next)
            if (next != null) {
                id = R.id.sex
                val sex = ViewBindings.findChildViewById<WheelPicker>(view, R.id.sex)
                if (sex != null) {
                    id = R.id.skip
                    val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
                    if (skip != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                            return SexSettingBinding(next, view as RelativeLayout, skip, sex)
                        }
                    }
                }
            }
        }
        // id names the first view found missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Labels in wheel order, male first, taken from string resources so they follow the app's
     * locale.
     */
    val sexList = arrayListOf<String>()
    /** Wheel position, set by SexSettingWheelListener and read by ActivityClickListener 7. */
    @JvmField var selectedIndex = 0
    /**
     * Alias of selectedIndex, so both names share one stored value.
     */
    var sexIndex: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        sexList.add(resources.getString(R.string.male))
        sexList.add(resources.getString(R.string.female))
        binding.sex.setData(sexList)
        binding.sex.setOnWheelChangeListener(SexSettingWheelListener(this))
        sexIndex=0
        binding.sex.setSelectedItemPosition(sexIndex, false)
        binding.skip.setOnClickListener { openNextPage() }
        val viewModel = ViewModelProviderHelper.get(this, UpdateUserViewModel::class.java)
        if (viewModel != null) {
            viewModel.userResult.observe(this) {
                val userStr=AppPreferences.getUserInfo2()
                val user=if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java,userStr)
                // With no stored user, the result is ignored and the screen stays open.
                if (user!=null){
                    user.sex=it.value.toInt()
                    AppPreferences.setUserInfo(Gson().toJson(user))
                    openNextPage()
                    viewModel.showToastRes(R.string.set_success)
                }
            }
        }
        binding.next.setOnClickListener { openHeightPage() }
    }
    fun openNextPage() {
        // A unit setting of 1 selects the feet screen. Any other value, including 0, selects the
        // centimetre screen.
        if (AppPreferences.getMetricEnglishUnit2()==1){
            startActivity(Intent(this,HeightEnSettingActivity::class.java))
        }else{
            startActivity(Intent(this,HeightSettingActivity::class.java))
        }
        finish()
    }
    var type="sex"
    /**
     * 下一页
     */
    fun openHeightPage(){
        // The label is read from the wheel's own data at sexIndex, so the index must stay within
        // that data. Only an empty label string triggers the hint.
        var sex=binding.sex.data[sexIndex].toString()
        val viewModel = ViewModelProviderHelper.get(this, UpdateUserViewModel::class.java)
        if (sex.isEmpty()){
            viewModel?.showToastRes(R.string.sex_tips)
        }else{
            // Positions map to the codes sent to updateUser: position 0 (male) gives "1", position
            // 1 (female) gives "2", and any other position gives "0".
            if (sexIndex==0){
                sex="1"
            }else if (sexIndex==1){
                sex="2"
            }else {
                sex="0"
            }
            viewModel?.updateUser(type,sex)
        }
    }

    companion object{
        const val REQUEST_CODE = 0
    }
}
