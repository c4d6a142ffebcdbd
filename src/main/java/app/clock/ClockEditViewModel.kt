/*
 * Holds the clock config that ClockConfigLoadTask publishes for the edit screen. dbHelper creates
 * its AccountRepository lazily, on first access only.
 */
package app.clock

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.BravaZoConfig
import network.remote.AccountRepository

class ClockEditViewModel(application: Application) : BaseViewModel(application) {

    private val dbHelper: AccountRepository by lazy { AccountRepository() }

    var configLiveData: MutableLiveData<BravaZoConfig> = MutableLiveData<BravaZoConfig>()
}
