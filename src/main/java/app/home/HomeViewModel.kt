/*
 * Holds the latest LastData snapshot, which HomeFragment writes after each load and then renders.
 */
package app.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import device.command.LastData

class HomeViewModel(application: Application) : BaseViewModel(application) {
    var deviceData = MutableLiveData<LastData>()
}
