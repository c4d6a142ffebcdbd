/*
 * Shows the account deletion screen: two description paragraphs, each with one colored part, the
 * user's avatar and nickname, and a button whose taps go to ActionClickListener with code 9. User
 * data is read as a string from AppPreferences.userInfo2 and parsed into user with
 * ExifHelper.fromJson. If that string is null or empty, the description, avatar and nickname keep
 * their layout defaults. Results arrive on the view model's resultLiveData and go to an
 * AccountCancelCallback that holds both the view model and this activity. createBinding inflates
 * the layout and throws with the name of the first required child view that is missing.
 */
package com.velraro.watch.ui.mine.setting.cancelaccount

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.AccountCancelCallback
import app.account.CancelAccountViewModel
import androidx.viewbinding.ViewBindings
import app.device2.AppPreferences
import app.device2.SpanTextBuilder
import app.device2.StatusBarUtils
import app.helpers.ExifHelper
import base.BaseVmActivity
import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import de.hdodenhof.circleimageview.CircleImageView
import viewmodel.ViewModelProviderHelper
import databinding.CancelAccountBinding

/**
 * 注销账号
 */
class CancelAccountActivity : BaseVmActivity<CancelAccountBinding>() {
    /**
     * Stays null unless initViews finds a stored user string that is neither null nor empty.
     */
    @JvmField var user: User? = null
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        AppPreferences.init()
        val userInfoStr = AppPreferences.userInfo2
        // isNullOrEmpty treats a missing string and an empty one alike, so no parse is tried and
        // every view inside user?.let below keeps its default.
        if (!userInfoStr.isNullOrEmpty()) {
            user = ExifHelper.fromJson(User::class.java, userInfoStr)
        }
        //设置描述指定变色
        user?.let {
            // Each paragraph is built from three string resources appended in order, with setColor
            // called right after the middle one; build produces the text set on the view.
            val ssb = SpanTextBuilder()
            ssb.append(resources.getString(R.string.cancel_account_text1))
            ssb.append(resources.getString(R.string.cancel_account_text2))
            ssb.setColor(resources.getColor(R.color.color_FF3232))
            ssb.append(resources.getString(R.string.cancel_account_text3))
            binding.tvDesc1.text=ssb.build()

            val ssb2 = SpanTextBuilder()
            ssb2.append(resources.getString(R.string.cancel_account_text4))
            ssb2.append(resources.getString(R.string.cancel_account_text5))
            ssb2.setColor(resources.getColor(R.color.color_FF3232))
            ssb2.append(resources.getString(R.string.cancel_account_text6))
            binding.tvDesc2.text=ssb2.build()

            user?.let { us ->
                if (us.pic.isBlank()) {
                    binding.ivUserImage.setImageResource(R.drawable.icon_chart_boxy)
                } else {
                    Glide.with(this).load(us.pic).into(binding.ivUserImage)
                }
            }
            user?.let { us ->
                if (us.nickname.isBlank()) {
                    binding.tvNickname.text = getString(R.string.no_set)
                } else {
                    binding.tvNickname.text = us.nickname
                }
            }
        }


        this.binding.flBack.setOnClickListener { finish() }
        this.binding.tvCancelUser.setOnClickListener(app.ui.clicks.ActionClickListener(this, 9))

        val cancelViewModel = ViewModelProviderHelper.get(this, CancelAccountViewModel::class.java)
        // LiveData observed with this activity as lifecycle owner delivers results only while it
        // is active and drops the observer once it is destroyed.
        cancelViewModel.resultLiveData.observe(this, AccountCancelCallback(cancelViewModel, this))
    }

    override fun createBinding(): CancelAccountBinding {
        val view = layoutInflater.inflate(R.layout.activity_cancel_account, null, false)
        // category_tv is checked first but not kept; id always names the lookup in progress, so
        // the exception names the first missing view.
        var id = R.id.category_tv
        if (ViewBindings.findChildViewById<TextView>(view, R.id.category_tv) != null) {
            id = R.id.fl_back
            val flBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
            if (flBack != null) {
                id = R.id.iv_user_image
                val ivUserImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_user_image)
                if (ivUserImage != null) {
                    id = R.id.title_view
                    // title_view is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                        id = R.id.tv_cancel_user
                        val tvCancelUser = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel_user)
                        if (tvCancelUser != null) {
                            id = R.id.tv_desc1
                            val tvDesc1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc1)
                            if (tvDesc1 != null) {
                                id = R.id.tv_desc2
                                val tvDesc2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc2)
                                if (tvDesc2 != null) {
                                    id = R.id.tv_nickname
                                    val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                                    if (tvNickname != null) {
                                        // The root is cast to RelativeLayout, and the binding
                                        // receives the root plus six child views.
                                        return CancelAccountBinding(
                                            view as RelativeLayout, flBack, ivUserImage, tvCancelUser, tvDesc1,
                                            tvDesc2, tvNickname
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
