/*
 * Holds the account repository, created on first use, plus live data for the loading state (1
 * running, 2 done, 3 failed) and the registration response.
 */
package register

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.RegisterResp
import network.remote.AccountRepository

class RegisterViewModel(application: Application) : BaseViewModel(application) {
	val repository by lazy { AccountRepository() }
	var loadingState = MutableLiveData<Int>()
	var registerResult = MutableLiveData<ApiResult<RegisterResp>>()
}
