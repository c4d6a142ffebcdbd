package app.sport

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.TypeTotalkiloResp

/**
 * The sport tab's view model: the per-type totals (typeTotalKilo) that SportFragment hands to
 * TotalKiloHandler.
 */
class SportVm(application: Application) : BaseViewModel(application) {

    val typeTotalkiloResp: MutableLiveData<TypeTotalkiloResp> = MutableLiveData()

    /** Fetches the totals for the signed-in user; a failed request is reported by launch. */
    fun requestTypeTotalKilo(token: String) {
        launch({
            typeTotalkiloResp.value = network.remote.getTypeTotalKiloAction(token).apiData()
        })
    }
}
