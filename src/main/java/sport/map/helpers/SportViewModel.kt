/*
 * Holds a repository that is created on first use, and the LiveData that receives the server
 * response. The uploadDortaNix extension fills that LiveData.
 */
package sport.map.helpers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.BaseResp
import network.remote.AccountRepository

/**
 * 更新或提交当前运动记录
 */
class SportViewModel(application: Application) : BaseViewModel(application) {
    val repository: AccountRepository by lazy { AccountRepository() }
    var resultLiveData = MutableLiveData<BaseResp>()

}
