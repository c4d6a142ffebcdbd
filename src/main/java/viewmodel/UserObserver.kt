package viewmodel

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.UpdateUserResp
import com.velraro.watch.ui.mine.userinfo.UserInfoActivity
import app.device2.AppPreferences

/**
 * Applies one confirmed profile change: stores the field in the screen's user and in the saved
 * user JSON, refreshes that row, and tells the mine tab ("action_update_user").
 */
class UserObserver(private val activity: UserInfoActivity, private val vm: UserInfoViewModel) :
    (UpdateUserResp) -> Unit {
    override fun invoke(resp: UpdateUserResp) {
        val user = activity.user
        when (resp.field) {
            "nickname" -> { user.nickname = resp.value; activity.updateNickname() }
            "personal_signature" -> { user.personal_signature = resp.value; activity.updateSignature() }
            "sex" -> { user.sex = resp.value.toInt(); activity.updateSex() }
            "height" -> { user.height = resp.value.toFloat().toInt(); activity.updateHeight() }
            "weight" -> { user.weight = resp.value; activity.updateWeight() }
            "birthday" -> { user.birthday = resp.value; activity.updateBirthday() }
            "pic" -> { user.pic = resp.value; activity.updateAvatar() }
        }
        AppPreferences.userInfo = Gson().toJson(user)
        vm.showToastRes(R.string.set_success)
        LiveEventBus.get<String>("action_update_user").post(resp.field)
    }
}
