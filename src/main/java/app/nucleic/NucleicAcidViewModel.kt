/*
 * Exposes the current user's QR code configuration through configLiveData, which
 * NucleicCodeConfigFetcher sets after reading or creating it.
 */
package app.nucleic

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.NucleicCodeConfig
import network.remote.AccountRepository

class NucleicAcidViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { AccountRepository() }

    val configLiveData: MutableLiveData<NucleicCodeConfig> = MutableLiveData()

}
