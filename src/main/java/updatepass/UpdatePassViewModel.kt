/*
 * Holds the password-change result as LiveData; the account repository is created lazily on first
 * use.
 */
package updatepass

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.BaseResp
import network.remote.AccountRepository

class UpdatePassViewModel(application: Application) : BaseViewModel(application) {

    val repository by lazy { AccountRepository() }
    var updatePasswordResult = MutableLiveData<BaseResp>()

}
