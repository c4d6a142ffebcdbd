/*
 * Holds the repository and the LiveData that the DeviceViewModel extension functions fill from
 * viewModelScope coroutines: the firmware check result, the handup screen config and the hot dial
 * list.
 */
package app.ui.clicks

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.HandupScreenConfig
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.FirmwareUpdateResp
import network.remote.AccountRepository

class DeviceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first access.
     */
    val repository by lazy { AccountRepository() }
    var firmwareUpdateLiveData = MutableLiveData<ApiResult<FirmwareUpdateResp>>()
    var handupConfigLiveData = MutableLiveData<HandupScreenConfig>()
    var dialHotLiveData = MutableLiveData<List<DialBean>>()

}
