/*
 * Holds the paging state that the fetch and error functions share; lastResponse accumulates every
 * page loaded so far.
 */
package dortanix

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.DortaNixResp
import network.remote.AccountRepository

class DortaNixViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy {
        AccountRepository()
    }
    /**
     * A page shorter than this ends load-more.
     */
    val pageSize = 12
    var recordsLiveData = MutableLiveData<DortaNixResp>()
    val stateLiveData = MutableLiveData<Int>()
    var pageNumber = 1
    var lastResponse: DortaNixResp? = null
}
