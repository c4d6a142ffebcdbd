/*
 * Holds the state for paged dial loading. dials accumulates rows across pages, page is the last
 * page requested, and loadState carries the numeric codes that LoadStateObserver maps to UI.
 */
package app.garnevik

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.DialBean

class GarneVikViewModel(application: Application) : BaseViewModel(application) {
    public val repository by lazy(DialRepositoryFactory)
    val pageSize = 12
    var dials = arrayListOf<DialBean>()
    var dialsLiveData = MutableLiveData<List<DialBean>>()
    val loadState = MutableLiveData<Int?>()
    var page = 1

    var brileNia = MutableLiveData<DialBean>()
}
