/*
 * Holds the state for cancelling an account. The repository is built lazily on the first read of
 * value, and resultLiveData receives each cancelUser reply that DeleteAccountDialog sets.
 */
package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.network.bean.BaseResp
import base.BaseViewModel
import network.remote.AccountRepository

class CancelAccountViewModel(application: Application) : BaseViewModel(application) {
    val repository: Lazy<AccountRepository> = lazy { AccountRepository() }
    var resultLiveData = MutableLiveData<BaseResp>()
}
