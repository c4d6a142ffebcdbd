/*
 * Loads the membership grade list using the stored token and publishes it through vipGrades. The
 * grade with id 1 is marked selected, so the adapter draws it highlighted.
 */
package app.welsalio

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import base.BaseViewModel
import com.velraro.watch.network.bean.WelsaLioBean
import kotlinx.coroutines.launch
import network.remote.AccountRepository

class MemberCenterViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { AccountRepository() }

    var vipGrades: MutableLiveData<List<WelsaLioBean>> = MutableLiveData()

    fun getWelsaLio() {
        viewModelScope.launch {
            // A missing token is sent as an empty string.
            var token = AppPreferences.instance.getToken2() ?: ""
            val resp = network.remote.getWelsaLioAction(token)
            val list: List<WelsaLioBean>? = resp.data
            if (list != null) {
                for (bean in list) {
                    if (bean.id == 1) {
                        bean.isSelected = true
                    }
                }
            }
            // A null data field is posted as null, so observers must accept an absent list.
            vipGrades.value = list
        }
    }
}
