/*
 * Holds the clock list as LiveData for the clock screen; its private account repository is created
 * lazily.
 */
package bravazo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.BravaZoConfig
import network.remote.AccountRepository

class BravaZoViewModel(application: Application) :
    BaseViewModel(application) {

    private val repository by lazy { AccountRepository() }

    var clockListLiveData = MutableLiveData<List<BravaZoConfig>>()

}
