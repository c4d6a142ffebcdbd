/*
 * Holds the welcome screen's login state: an AccountRepository built lazily on first use of value,
 * LiveData for auto-login status codes 1 to 3, and the login result.
 */
package app.welcome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.LoginResp
import network.remote.AccountRepository

class WelcomeViewModel(application: Application) : BaseViewModel(application) {
    val repository: Lazy<AccountRepository> = lazy { AccountRepository() }

    var autoLoginStatus = MutableLiveData<Int>()
    var loginResult = MutableLiveData<ApiResult<LoginResp>>()
}
