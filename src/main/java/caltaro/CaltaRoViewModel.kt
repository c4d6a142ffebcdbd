/*
 * Holds the CaltaRo screen state for observers: the current config as LiveData, plus an
 * AccountRepository.
 */
package caltaro

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.CaltaRoConfig
import network.remote.AccountRepository

class CaltaRoViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts as null until CaltaRoConfigLoader.load posts a config.
     */
    var configLiveData: MutableLiveData<CaltaRoConfig?> = MutableLiveData()

    /**
     * Because it is wrapped in lazy, the repository is built only when its value is first read.
     */
    private val accountRepository = lazy { AccountRepository() }
}
