/*
 * Holds the forgot-password screen's state: an account repository built on first access, and two
 * LiveData carrying the send-code and check-code responses.
 */
package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.BaseResp
import network.remote.AccountRepository

class ForgetPassViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { AccountRepository() }
    var sendCodeResult = MutableLiveData<BaseResp>()
    var checkCodeResult = MutableLiveData<BaseResp>()
}
