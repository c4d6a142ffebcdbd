/*
 * Sends an unbind request for the device in viewModelScope, using an empty token when none is
 * stored. The result is not posted anywhere.
 */
package app.ui.clicks

import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import kotlinx.coroutines.launch

internal fun DeviceViewModel.unbindDevice(proId: String, macAddress: String) {
    viewModelScope.launch {
        val token = AppPreferences.getToken2() ?: ""
        // 2 = unbind
        repository.bindOrUnbindDeviceContinuation(2, token, proId, macAddress)
    }
}
