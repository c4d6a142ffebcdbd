/*
 * Signs the user out through AccountRepository and publishes the response in signOutResult for the
 * screen to observe.
 */
package setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.velraro.watch.network.bean.BaseResp
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel constructor(application: Application) : BaseViewModel(application) {

    /**
     * Created on the first signOut, not together with the view model.
     */
    private val repository: AccountRepository by lazy { AccountRepository() }

    var signOutResult = MutableLiveData<BaseResp>()

    /**
     * 退出登录
     * @param token 用户token
     */
    fun signOut(token: String) {
        viewModelScope.launch {
            // The request runs on the IO dispatcher, and the value is set back on viewModelScope's
            // main dispatcher, where setValue is allowed.
            signOutResult.value = withContext(Dispatchers.IO) { repository.signOut(token) }
        }
    }


}
