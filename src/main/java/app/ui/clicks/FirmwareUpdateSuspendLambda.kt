/*
 * Runs the firmware update request in viewModelScope and stores the result in
 * firmwareUpdateLiveData whatever its code, leaving observers to interpret it.
 */
package app.ui.clicks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun DeviceViewModel.getFirmwareUpdate(
    model: String,
    mac: String,
    version: Int,
    firmwareVersion: String,
    customerCode: String
) {
    viewModelScope.launch {
        firmwareUpdateLiveData.value =
            repository.getFirmwareUpdateRequest(model, mac, version, firmwareVersion, customerCode)
    }
}
