/*
 * Shows and edits the user profile stored as JSON in AppPreferences.userInfo. initViews parses it
 * into `user`, fills each row through the update* methods, and routes every row click to onClick.
 * onClick opens an edit, picker or birthday dialog, and each confirmed value goes to
 * viewModel.updateUserInfo with the stored token and a field name; the avatar instead goes through
 * the picture selector, onActivityResult and UploadAvatar. Height and weight are shown and picked
 * in metric or imperial units depending on AppPreferences.metricEnglishUnit (0 or 1). On destroy,
 * a complete profile may be packed into a UserBean and posted to the BLE manager's handler.
 */
package com.velraro.watch.ui.mine.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.helpers.DebugLog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import base.BaseVmActivity
import device.command.UserBean
import app.ble.task.ListenUserInfoTask as ManagerTask
import callback.ListenCallback
import com.google.gson.Gson
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.network.bean.User
import de.hdodenhof.circleimageview.CircleImageView
import com.wildma.pictureselector.PictureSelectActivity
import databinding.ActivityUserInfoBinding
import dialog.EditDialog
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import json.JsonUtils as GsonHelper
import app.util.Strings
import app.media.SelectedMedia
import app.birthday.BirthdayDialog
import app.birthday.HeightPickerDialog
import app.birthday.SingleItemPickerDialog
import app.birthday.WeightPickerDialog
import app.birthday.WeightPickerDialog2
import viewmodel.ViewModelProviderHelper
import task.SendUserBeanTask
import com.blankj.utilcode.util.StringUtils
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import viewmodel.ErrorObserver
import viewmodel.UploadAvatar
import viewmodel.UserInfoViewModel
import viewmodel.UserObserver
import views.ViewFinder
import java.util.Locale

/**
 * Implements View.OnClickListener so that one onClick handles every row registered in initViews.
 */
class UserInfoActivity : BaseVmActivity<ActivityUserInfoBinding>(), View.OnClickListener {

    /**
     * Read once when the activity is constructed; the same manager receives the task posted in
     * initViews and the one posted in onDestroy.
     */
    private val deviceManager = App.get().bleManager

    /**
     * Looked up through ViewModelProviderHelper on every access rather than cached in a field.
     */
    val viewModel: UserInfoViewModel
        get() = ViewModelProviderHelper.get(this, UserInfoViewModel::class.java)

    /**
     * Set in initViews from the stored JSON; every update* method, dialog and onDestroy reads it,
     * so none of them may run before initViews.
     */
    lateinit var user: User
    /**
     * Falls back to an empty string when no token is stored; it is passed unchanged to every
     * updateUserInfo call and to UploadAvatar.
     */
    private lateinit var token: String

    // Heights offered by the metric picker, in cm
    private val heightOptions = ArrayList<Int>()
    /**
     * Index 0 is male and 1 is female, so a picked index maps to user.sex as index + 1.
     */
    private val sexOptions = ArrayList<String>()

    /**
     * Order matters here: the option lists and `user` must be filled before the update* calls and
     * before any click can open a dialog that reads them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))

        token = AppPreferences.token ?: ""
        // Fills 30..250 inclusive, which gives 221 entries where index = cm - 30, so 170 cm sits
        // at index 140.
        var i = 30
        while (i <= 250) {
            heightOptions.add(i)
            i++
        }
        sexOptions.add(resources.getString(R.string.male))
        sexOptions.add(resources.getString(R.string.female))
        val userInfoJson = AppPreferences.userInfo
        // Parsed once here; the rows below show this snapshot until an update* method is called
        // again.
        user = Gson().fromJson(userInfoJson, User::class.java)
        binding.tvAccountId.text = user.id.toString()
        updateAvatar()
        updateNickname()
        updateSignature()
        updateSex()
        updateHeight()
        updateWeight()
        updateBirthday()

        // All eight listeners point to this activity, so any new row needs both a listener here
        // and a branch in onClick.
        binding.flBack.setOnClickListener(this)
        binding.rlUserImage.setOnClickListener(this)
        binding.rlNickname.setOnClickListener(this)
        binding.rlIntroduction.setOnClickListener(this)
        binding.rlSex.setOnClickListener(this)
        binding.rlHeight.setOnClickListener(this)
        binding.rlWeight.setOnClickListener(this)
        binding.rlBirthday.setOnClickListener(this)

        val vm = viewModel
        // Both observers use this activity as the lifecycle owner, so they receive values only
        // while it is active; UserObserver is also given the view model.
        vm.errorLiveData.observe(this, Observer(ErrorObserver(this)))
        vm.userLiveData.observe(this, Observer(UserObserver(this, vm)))

        val manager = deviceManager
        val callback = ListenCallback()
        // Runs the aliased ListenUserInfoTask on the manager's handler thread, with a fresh
        // ListenCallback and the argument 0.
        manager.handler.post(ManagerTask(manager, callback, 0))
    }

    /**
     * The stored birthday string is shown exactly as saved, and an empty one shows the "not set"
     * text.
     */
    fun updateBirthday() {
        if (StringUtils.isEmpty(user.birthday)) {
            binding.tvBirthday.text = getString(R.string.no_set)
        } else {
            binding.tvBirthday.text = user.birthday
        }
    }

    /**
     * Height is stored in whole centimetres, and 0 means unset. With unit 1 it is shown as decimal
     * feet, e.g. 170 × 0.0328084 = 5.577, formatted "5.6ft". A unit value other than 0 or 1 leaves
     * the text as it was.
     */
    fun updateHeight() {
        if (user.height == 0) {
            binding.tvHeight.text = getString(R.string.no_set)
        } else {
            when (AppPreferences.metricEnglishUnit) {
                0 -> binding.tvHeight.text = user.height.toString() + "cm"
                // String.format here uses the default locale, so the decimal separator follows the
                // device language.
                1 -> binding.tvHeight.text = String.format("%.1f", (user.height * 0.0328084)) + "ft"
            }
        }
    }

    fun updateSignature() {
        if (StringUtils.isEmpty(user.personal_signature)) {
            binding.tvIntroduction.text = getString(R.string.no_set)
        } else {
            binding.tvIntroduction.text = user.personal_signature
        }
    }

    fun updateNickname() {
        if (StringUtils.isEmpty(user.nickname)) {
            binding.tvNickname.text = getString(R.string.no_set)
        } else {
            binding.tvNickname.text = user.nickname
        }
    }

    /**
     * 0 means unset, 1 male, 2 female; any other value leaves the current text untouched.
     */
    fun updateSex() {
        when (user.sex) {
            0 -> binding.tvSex.text = getString(R.string.no_set)
            1 -> binding.tvSex.text = getString(R.string.male)
            2 -> binding.tvSex.text = getString(R.string.female)
        }
    }

    /**
     * With no picture URL a local placeholder drawable is shown; otherwise Glide loads user.pic
     * into the circle image, tied to this activity's lifecycle.
     */
    fun updateAvatar() {
        if (StringUtils.isEmpty(user.pic)) {
            binding.ivUserImage.setImageResource(R.drawable.icon_chart_boxy)
        } else {
            com.bumptech.glide.Glide.with(this)
                .load(user.pic)
                .into(binding.ivUserImage)
        }
    }

    /**
     * Weight is held as a string in kilograms; an empty string or one that parses to 0 counts as
     * unset. With unit 1, 70 becomes 70 × 2.2046226 = 154.32, shown as "154.3lb", while unit 0
     * appends "kg" to the raw string.
     */
    fun updateWeight() {
        try {
            if (StringUtils.isEmpty(user.weight) || user.weight.toFloat() == 0f) {
                binding.tvWeight.text = getString(R.string.no_set)
            } else {
                when (AppPreferences.metricEnglishUnit) {
                    0 -> binding.tvWeight.text = user.weight + "kg"
                    1 -> binding.tvWeight.text =
                        String.format("%.1f", (user.weight.toFloat() * 2.2046226)) + "lb"
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 21 is the request code used when onClick starts the picture selector.
        if (requestCode == 21) {
            if (data != null) {
                // Assumes the selector always sets "picture_result" when it returns data; a
                // missing extra would make the `!!` below throw.
                val media = data.getParcelableExtra<SelectedMedia>("picture_result")
                DebugLog.f("是否裁剪: " + media!!.isSelected)
                Strings.logMessage("原图地址: ", media.fileName ?: "")
                DebugLog.f("图片 Uri: " + media.uri)
                // Only a result whose isSelected flag is true starts an upload; the file name, or
                // an empty string if null, is handed to UploadAvatar through vm.launch.
                if (media.isSelected) {
                    val vm = viewModel
                    vm.launch({ UploadAvatar(vm, token, media.fileName ?: "") })
                }
            }
        }
    }

    /**
     * A null view or an id without a branch does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fl_back -> finish()
            R.id.rl_user_image -> {
                val activityRef: Reference<Activity> = WeakReference<Activity>(this)
                val fragmentRef: Reference<Fragment> = WeakReference<Fragment>(null)
                val activity = activityRef.get()
                val fragment = fragmentRef.get()
                // Asks the selector for a 100×100 crop at a 1:1 ratio; the result returns to
                // onActivityResult with code 21.
                val intent = Intent(activity, PictureSelectActivity::class.java)
                intent.putExtra("enable_crop", true)
                intent.putExtra("crop_width", 100)
                intent.putExtra("crop_Height", 100)
                intent.putExtra("ratio_Width", 1)
                intent.putExtra("ratio_Height", 1)
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 21)
                } else {
                    activity!!.startActivityForResult(intent, 21)
                }
            }

            // Prefilled with the current nickname. An empty entry or one over 30 characters shows
            // a toast and keeps the dialog open, so the user can correct it. A valid entry is sent
            // as the "nickname" field and the dialog closes, but the row text is not refreshed
            // here.
            R.id.rl_nickname -> object : EditDialog(this@UserInfoActivity) {
                override fun getTitle(): String {
                    return resources.getString(R.string.input_nickname)
                }

                override fun getInitialText(): String {
                    return user.nickname
                }

                override fun onConfirm(text: String) {
                    if (StringUtils.isEmpty(text)) {
                        Toast.makeText(
                            this@UserInfoActivity,
                            resources.getString(R.string.tip_nickname_can_not_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (text.length > 30) {
                        Toast.makeText(
                            this@UserInfoActivity,
                            resources.getString(R.string.tip_nickname_length_too_long),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        viewModel.updateUserInfo(token, "nickname", text)
                        dismiss()
                    }
                }
            }.show()

            // Same checks as the nickname dialog (non-empty, at most 30 characters), but the value
            // is sent as "personal_signature".
            R.id.rl_introduction -> object : EditDialog(this@UserInfoActivity) {
                override fun getTitle(): String {
                    return resources.getString(R.string.input_signature)
                }

                override fun getInitialText(): String {
                    return user.personal_signature
                }

                override fun onConfirm(text: String) {
                    if (StringUtils.isEmpty(text)) {
                        Toast.makeText(
                            this@UserInfoActivity,
                            resources.getString(R.string.tip_signature_can_not_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (text.length > 30) {
                        Toast.makeText(
                            this@UserInfoActivity,
                            resources.getString(R.string.tip_signature_length_too_long),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        viewModel.updateUserInfo(token, "personal_signature", text)
                        dismiss()
                    }
                }
            }.show()

            // The picked index is sent as index + 1, so male becomes "1" and female becomes "2",
            // matching updateSex.
            R.id.rl_sex -> object : SingleItemPickerDialog<String>(this@UserInfoActivity) {
                override val title: String get() {
                    return resources.getString(R.string.select_sex)
                }

                override val items: ArrayList<String> get() {
                    return sexOptions
                }

                override fun onItemConfirmed(index: Int) {
                    viewModel.updateUserInfo(token, "sex", (index + 1).toString())
                }
            }.apply {
                show()
                // selectIndex is called after show(). An unset or unknown sex preselects male at
                // index 0.
                selectIndex(
                    when (user.sex) {
                        1 -> 0
                        2 -> 1
                        else -> 0
                    }
                )
            }

            R.id.rl_height -> when (AppPreferences.metricEnglishUnit) {
                // Imperial height: the stored centimetres are converted to feet and split into
                // whole and tenth parts to place the two wheels.
                1 -> object : HeightPickerDialog(this@UserInfoActivity) {

                }.apply {
                    show()
                    val height = user.height.toString()
                    Strings.logMessage("setHeight-->height=", height)
                    try {
                        // A height of 0 skips preselection, so the wheels keep their default
                        // positions.
                        if (height.toInt() > 0) {
                            // Locale.US guarantees a '.' separator so the split below works on any
                            // device; e.g. 170 cm gives "5.6", so the left wheel looks up 5 and
                            // the right wheel looks up 6.
                            val ha = String.format(Locale.US, "%.1f", (height.toInt() * 0.0328084))
                            val arrays = ha.split(".")
                            // indexOf returns -1 when the part is not among the wheel items, and
                            // that -1 is what gets passed to setSelectedItemPosition.
                            leftIndex = leftItems.indexOf(arrays[0].toInt())
                            rightIndex = rightItems.indexOf(arrays[1].toInt())
                            leftPicker.setSelectedItemPosition(leftIndex, false)
                            rightPicker.setSelectedItemPosition(rightIndex, false)
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                else -> object : SingleItemPickerDialog<Int>(this@UserInfoActivity) {
                    override val title: String get() {
                        return resources.getString(R.string.select_height)
                    }

                    override val items: ArrayList<Int> get() {
                        return heightOptions
                    }

                    override fun onItemConfirmed(index: Int) {
                        viewModel.updateUserInfo(token, "height", heightOptions[index].toString())
                    }
                }.apply {
                    show()
                    // A non-zero height outside 30..250 is not in the list, so indexOf yields -1
                    // here.
                    var current = heightOptions.indexOf(user.height)
                    // Unset height starts the picker at 170 cm
                    if (user.height == 0) {
                        current = heightOptions.indexOf(170)
                    }
                    selectIndex(current)
                }
            }

            R.id.rl_weight -> {
                when (AppPreferences.metricEnglishUnit) {
                    // Imperial weight: kilograms are converted to pounds with one decimal, e.g. 70
                    // kg → "154.3", giving 154 on the left wheel and 3 on the right.
                    1 -> object : WeightPickerDialog2(this@UserInfoActivity) {

                    }.apply {
                        show()
                        val weight = user.weight
                        Strings.logMessage("setWeight-->weight=", weight)

                        try {
                            // An empty weight string makes toFloat throw, which is caught below,
                            // leaving the wheels at their defaults; a weight of 0 also skips
                            // preselection.
                            if (weight.toFloat() > 0) {
                                val ha = String.format(Locale.US, "%.1f", (weight.toFloat() * 2.2046226))
                                val weights = ha.split(".")
                                leftIndex = leftItems.indexOf(weights[0].toInt())
                                rightIndex = rightItems.indexOf(weights[1].toInt())
                                leftPicker.setSelectedItemPosition(leftIndex, false)
                                rightPicker.setSelectedItemPosition(rightIndex, false)
                            }
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                    else -> object : WeightPickerDialog(this@UserInfoActivity) {

                    }.apply {
                        show()
                        val weight = user.weight
                        DebugLog.f("setWeight-->weight=$weight")
                        try {
                            if (weight.toFloat() > 0) {
                                // Metric weight splits the stored kilogram string itself, e.g.
                                // "70.5" → 70 and 5; a string with no decimal part selects 0 on
                                // the right wheel.
                                val weights = weight.split(".")
                                leftIndex = leftItems.indexOf(weights[0].toInt())
                                rightIndex = rightItems.indexOf(if (weights.size > 1) weights[1].toInt() else 0)
                                leftPicker.setSelectedItemPosition(leftIndex, false)
                                rightPicker.setSelectedItemPosition(rightIndex, false)
                            }
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // The dialog is shown first and then seeded with the stored birthday; the selected
            // string is sent unchanged as the "birthday" field.
            R.id.rl_birthday -> object : BirthdayDialog(this@UserInfoActivity) {
                override fun getTitle(): String {
                    return resources.getString(R.string.select_birthday)
                }

                override fun onBirthdaySelected(birthday: String) {
                    viewModel.updateUserInfo(token, "birthday", birthday)
                }
            }.apply {
                show()
                setBirthday(user.birthday)
            }
        }
    }

    /**
     * The profile is sent to the device only when it is connected and a stored device config
     * parses to a non-null DeviceConfigResp.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (deviceManager.isConnected) {
            val json = AppPreferences.deviceConfig

            var watch: DeviceConfigResp? = null

            if (!json.isNullOrEmpty()) {
                watch = GsonHelper.fromJson(DeviceConfigResp::class.java, json)
            }
            if (watch == null) {
                return
            }
            // Sending is further limited to configs whose find_ring value is 1.
            if (watch.configs.find_ring == 1) {
                DebugLog.f("user=$user")
                // All four fields must be set. Sex 0, height 0, or an empty birthday or weight
                // means the device gets nothing.
                if (user.sex != 0 && !user.birthday.isNullOrEmpty() && user.height != 0 && !user.weight.isNullOrEmpty()
                ) {
                    // Expects the birthday as year-month-day separated by '-', e.g. "1990-05-12"
                    // gives 1990, 5 and 12; fewer than three parts or a non-numeric part throws.
                    val birthdayParts = user.birthday.split('-')
                    // Sex is shifted down by one (male 0, female 1), height stays in centimetres,
                    // and weight is sent as tenths of a kilogram, e.g. "70.5" → 705.
                    val userBean = UserBean(
                        user.sex - 1,
                        user.height,
                        (user.weight.toFloat() * 10).toInt(),
                        birthdayParts.get(0).toInt(),
                        birthdayParts.get(1).toInt(),
                        birthdayParts.get(2).toInt()
                    )
                    DebugLog.f("userBean=$userBean")
                    val manager = deviceManager
                    // Posted to the manager's handler with the argument 1, so it runs after this
                    // activity is gone.
                    manager.handler.post(SendUserBeanTask(manager, 1, userBean))
                }
            }
        }
    }

    // Inflates the layout and binds its views, failing if a required view is missing
    override fun createBinding(): ActivityUserInfoBinding {
        // Inflated with no parent, so the root's own layout parameters are not applied until it is
        // set as content.
        val view = layoutInflater.inflate(R.layout.activity_user_info, null, false)
        // missingId is always set before each lookup, so when a lookup fails it still holds the id
        // that was not found.
        var missingId = R.id.category_tv
        // The labelled do-while(false) runs once; any `break@lookup` skips the return and falls
        // through to the exception below.
        lookup@ do {
            // Lookups whose result is not kept still make the binding fail if that view is absent
            // from the layout.
            ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.fl_back
            val flBack = ViewFinder.findById<FrameLayout>(missingId, view) ?: break@lookup
            missingId = R.id.iv_right_birthday
            ViewFinder.findById<ImageView>(missingId, view) ?: break@lookup
            missingId = R.id.iv_right_height
            ViewFinder.findById<ImageView>(missingId, view) ?: break@lookup
            missingId = R.id.iv_right_introduction
            ViewFinder.findById<ImageView>(missingId, view) ?: break@lookup
            missingId = R.id.iv_right_nickname
            ViewFinder.findById<ImageView>(missingId, view) ?: break@lookup
            missingId = R.id.iv_right_sex
            ViewFinder.findById<ImageView>(missingId, view) ?: break@lookup
            missingId = R.id.iv_right_weight
            ViewFinder.findById<ImageView>(missingId, view) ?: break@lookup
            missingId = R.id.iv_user_image
            val ivUserImage = ViewFinder.findById<CircleImageView>(missingId, view) ?: break@lookup
            missingId = R.id.key_introduction
            ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.key_nickname
            ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.rl_account_id
            ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_birthday
            val rlBirthday = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_height
            val rlHeight = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_introduction
            val rlIntroduction = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_nickname
            val rlNickname = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_sex
            val rlSex = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_user_image
            val rlUserImage = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.rl_weight
            val rlWeight = ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.title_view
            ViewFinder.findById<RelativeLayout>(missingId, view) ?: break@lookup
            missingId = R.id.tv_account_id
            val tvAccountId = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.tv_birthday
            val tvBirthday = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.tv_height
            val tvHeight = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.tv_introduction
            val tvIntroduction = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.tv_nickname
            val tvNickname = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.tv_sex
            val tvSex = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            missingId = R.id.tv_weight
            val tvWeight = ViewFinder.findById<TextView>(missingId, view) ?: break@lookup
            // The root is cast to LinearLayout, so the layout's top element must be one or this
            // cast throws.
            return ActivityUserInfoBinding(
                view as LinearLayout, flBack,
                ivUserImage, rlBirthday, rlHeight, rlIntroduction,
                rlNickname, rlSex, rlUserImage, rlWeight,
                tvAccountId, tvBirthday, tvHeight, tvIntroduction, tvNickname,
                tvSex, tvWeight
            )
        } while (false)
        // getResourceName gives the full "package:id/name" form, which names the missing view in
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
