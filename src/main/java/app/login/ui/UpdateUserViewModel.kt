package app.login.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import base.BaseViewModel
import com.velraro.watch.network.bean.UpdateUserResp
import network.remote.AccountRepository

class UpdateUserViewModel(application: Application) :BaseViewModel(application) {

    private val repository by lazy {
        AccountRepository()
    }

    var userResult =   MutableLiveData<UpdateUserResp>()

    fun updateUser(token :String?, key :String?, value :String) {


        launch({
            // the repository switches to Dispatchers.IO for the request
            val result = repository.updateUser(token ?: "", key ?: "", value)
            // Uses value rather than postValue, so this block must resume on the main thread after
            // the repository returns.
            userResult.value = result.apiData()

        })
    }

    /** Same update with the stored login token (the profile setup screens). */
    fun updateUser(key: String, value: String) {
        updateUser(AppPreferences.token, key, value)
    }
}
