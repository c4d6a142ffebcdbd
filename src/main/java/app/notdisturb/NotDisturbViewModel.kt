/*
 * Holds the LiveData that NotDisturbConfigLoader fills with the user's config; the lazy repository
 * is built only on first use.
 */
package app.notdisturb

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.NotDisturbConfig
import network.remote.AccountRepository

internal class NotDisturbViewModel(
    application: Application,
) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }
    val configLiveData = MutableLiveData<NotDisturbConfig>()

}
