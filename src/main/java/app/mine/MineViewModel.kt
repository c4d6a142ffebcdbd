/*
 * Sends single-field profile updates to the account repository and exposes the latest response as
 * LiveData for MineFragment.
 */
package app.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.UpdateUserResp
import network.remote.AccountRepository

class MineViewModel(application: Application) : BaseViewModel(application) {

    val repository: AccountRepository by lazy { AccountRepository() }

    var updateUserResult = MutableLiveData<UpdateUserResp>()

    fun updateUser(token: String, key: String, value: String) {
        launch({
            // MineFragment observes this LiveData and stores the response's value as the user's
            // new step target.
            updateUserResult.value = repository.updateUser(token, key, value).apiData()
        })
    }
}
