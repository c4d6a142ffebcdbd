package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.UpdateUserResp
import network.remote.AccountRepository

/**
 * The profile screen's view model: each edit goes to updateUser and the changed field comes back
 * through [userLiveData]; a failed request's message goes to [errorLiveData].
 */
class UserInfoViewModel(application: Application) : BaseViewModel(application) {

    val repository: AccountRepository by lazy { AccountRepository() }

    val userLiveData = MutableLiveData<UpdateUserResp>()
    val errorLiveData = MutableLiveData<String>()

    fun updateUserInfo(token: String, field: String, value: String) {
        launch({
            val resp = repository.updateUser(token, field, value)
            if (resp.code == 200 && resp.data != null) {
                userLiveData.value = resp.data
            } else {
                errorLiveData.value = resp.result
            }
        })
    }
}
