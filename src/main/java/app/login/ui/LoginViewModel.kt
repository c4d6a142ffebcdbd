/*
 * Holds the login screen's state as LiveData: a status integer and an ApiResult payload for each
 * of email login and tourist login. The task functions fill these in.
 */
package app.login.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.LoginResp
import network.remote.AccountRepository

class LoginViewModel(app: Application) : BaseViewModel(app) {
    /**
     * AccountRepository is created on first access only.
     */
    val repository by lazy { AccountRepository() }

    var loginStatus = MutableLiveData<Int>()
    var loginResult = MutableLiveData<ApiResult<LoginResp>>()
    var touristStatus = MutableLiveData<Int>()
    var touristResult = MutableLiveData<ApiResult<LoginResp>>()

    /** Sends the email login; results arrive on loginResult and loginStatus. */
    fun login(email: String, password: String) {
        // loginRequestTask is passed as the work. loginErrorTask, which posts status 3, is passed
        // as the second block.
        launch({ loginRequestTask(this@LoginViewModel, email, password) }, { loginErrorTask(this@LoginViewModel) })
    }
}
