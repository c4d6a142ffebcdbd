package app.dortanix

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import network.remote.AccountRepository

class DeviceDortaNixViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Compared against the returned row count in DortaNixLoadMore to detect the last page.
     */
    val pageSize = 10
    var recordsLiveData = MutableLiveData<DortaNixResp2>()
    // 加载状态码
    val statusLiveData = MutableLiveData<Int>()
    val repo by lazy { AccountRepository() }


    /**
     * Null until the first load succeeds; later loads append to its list.
     */
    var records: DortaNixResp2? = null
    var pageIndex = 0
}
