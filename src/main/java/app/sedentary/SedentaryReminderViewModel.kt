/*
 * View model that only exposes a mutable live value holding the sedentary reminder configuration,
 * for observers to read and callers to set.
 */
package app.sedentary

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.SedentaryReminderConfig
import network.remote.AccountRepository

class SedentaryReminderViewModel(application: Application) :
    BaseViewModel(application) {
    init {
        // 延迟创建仓库实例，结果未被使用
        lazy { AccountRepository() }
    }

    val configLiveData = MutableLiveData<SedentaryReminderConfig>()
}
