/*
 * Shows the stored user's avatar, nickname and signature on the profile tab, and sends taps on its
 * rows to other screens. initViews fills the step-target choices, sets one click listener on all
 * rows and watches the view model's update result. afterViewInit subscribes to the
 * "action_update_user" bus event. Picking a target calls MineViewModel.updateUser. The response is
 * merged into the stored user JSON and then posted on the bus, so refreshUserInfo redraws the
 * views from storage.
 */
package app.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentMineBinding
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.mine.feedback.FeedBackActivity
import com.velraro.watch.ui.mine.member.MemberCenterActivity
import com.velraro.watch.ui.mine.setting.SettingActivity
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity
import com.velraro.watch.ui.mine.userinfo.UserInfoActivity
import app.birthday.SingleItemPickerDialog
import app.device2.AppPreferences
import app.json.ChangeObserverB
import base.BaseVmFragment
import com.velraro.watch.utils.viewbindingdelegate.viewBinding

class MineFragment : BaseVmFragment<MineViewModel>(R.layout.fragment_mine),
    View.OnClickListener {

    private val binding by viewBinding(FragmentMineBinding::bind)

    /**
     * These are the step targets the picker offers, filled in initViews; the picker's confirmed
     * index maps straight into this list.
     */
    private val sportTargetOptions = ArrayList<Int>()

    /** This tab's view model, from the fragment's own store. */
    private inline fun <reified VM : androidx.lifecycle.ViewModel> getViewModel(): VM =
        viewmodel.ViewModelProviderHelper.getViewModel(this, VM::class.java)

    /** Debug trace through the app logger; the message is built only here. */
    private inline fun log(message: () -> String) {
        app.helpers.DebugLog.f(message())
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_member -> {
                startActivity(Intent(activity, MemberCenterActivity::class.java))
            }
            R.id.rl_user_info -> {
                startActivity(Intent(activity, UserInfoActivity::class.java))
            }
            R.id.rl_sport_target -> {
                // Without a stored user, the picker is not opened at all.
                val user = AppPreferences.userInfo2?.fromJson<User>() ?: return
                object : SingleItemPickerDialog<Int>(requireActivity()) {

                    override val title: String get() = resources.getString(R.string.select_sport_target)

                    override val items get() = sportTargetOptions

                    override fun onItemConfirmed(index: Int) {
                        val target_steps = sportTargetOptions[index]
                        // A missing token is sent as an empty string instead of stopping the
                        // request.
                        val token = AppPreferences.token2 ?: ""
                        val viewModel = getViewModel<MineViewModel>()
                        viewModel.updateUser(token, "target_steps", target_steps.toString())
                    }
                }.apply {
                    show()
                    // This preselects the current target after show(); indexOf gives -1 when the
                    // stored value is not one of the list entries, for example 2500.
                    selectIndex(sportTargetOptions.indexOf(user.target_steps))
                }
            }
            R.id.rl_user_feedback -> {
                startActivity(Intent(activity, FeedBackActivity::class.java))
            }
            R.id.rl_common_question -> {
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("KEY_TYPE", 5)
                startActivity(intent)
            }
            R.id.rl_permission_setting -> {
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("KEY_TYPE", 6)
                startActivity(intent)
            }
            R.id.rl_user_manual -> {
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("KEY_TYPE", 9)
                startActivity(intent)
            }
            R.id.rl_setting -> {
                startActivity(Intent(activity, SettingActivity::class.java))
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The list is cleared first because initViews runs each time the view is created, and
        // without this it would grow by ten entries every time.
        sportTargetOptions.clear()
        // This yields 1000, 2000 up to 10000: i = 0 gives (0+1)*1000 = 1000, and i = 9 gives
        // 10000.
        for (i in 0..9) {
            sportTargetOptions.add((i+1) * 1000)
        }

        binding.rlMember.setOnClickListener(this)
        binding.rlUserInfo.setOnClickListener(this)
        binding.rlSportTarget.setOnClickListener(this)
        binding.rlUserFeedback.setOnClickListener(this)
        binding.rlCommonQuestion.setOnClickListener(this)
        binding.rlPermissionSetting.setOnClickListener(this)
        binding.rlUserManual.setOnClickListener(this)
        binding.rlSetting.setOnClickListener(this)

        val viewModel = getViewModel<MineViewModel>()
        // This runs on each update response. The response value is parsed back into target_steps,
        // and toInt throws NumberFormatException on non-numeric text.
        viewModel.updateUserResult.observe(viewLifecycleOwner) { resp ->
            val user = AppPreferences.userInfo2?.fromJson<User>()
            if (user != null) {
                user.target_steps = resp.value.toInt()
                AppPreferences.userInfo = Gson().toJson(user)
                viewModel.showToastRes(R.string.set_success)
                // The post reaches the observer registered in afterViewInit, which calls
                // refreshUserInfo.
                LiveEventBus.get<String>("action_update_user").post("sport_target")
            }
        }

        refreshUserInfo()
    }

    override fun afterViewInit() {
        // Each tag in this array is observed with the same observer.
        val FIELDS = arrayOf("action_update_user")
        val observer = ChangeObserverB<String> { it ->
            log {
                "observeEvent-->ACTION_UPDATE_USER it=$it"
            }
            refreshUserInfo()
        }
        for (tag in FIELDS) {
            // This is tied to viewLifecycleOwner rather than the fragment's own lifecycle.
            LiveEventBus.get(tag, String::class.java).observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * Each of the three views re-reads the stored user JSON. When nothing is stored, the views
     * keep their current content. Blank fields fall back to a placeholder image or the no_set
     * text.
     */
    private fun refreshUserInfo() {
        AppPreferences.userInfo2?.fromJson<User>()?.let { user ->
            if (user.pic.isBlank()) {
                binding.ivUserImage.setImageResource(R.drawable.icon_chart_boxy)
            } else {
                // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
                Glide.with(this).load(user.pic).into(binding.ivUserImage)
            }
        }

        AppPreferences.userInfo2?.fromJson<User>()?.let { user ->
            if (user.nickname.isBlank()) {
                binding.tvNickname.text = getString(R.string.no_set)
            } else {
                binding.tvNickname.text = user.nickname
            }
        }

        AppPreferences.userInfo2?.fromJson<User>()?.let { user ->
            if (user.personal_signature.isBlank()) {
                binding.tvIntroduction.text = getString(R.string.no_set)
            } else {
                binding.tvIntroduction.text = user.personal_signature
            }
        }
    }

}
