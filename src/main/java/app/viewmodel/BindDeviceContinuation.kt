/*
 * Calls bindOrUnbindDevice on the IO dispatcher with code 1 and the device MAC and name, using an
 * empty token when none is saved.
 */
package app.viewmodel

import app.device2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.bindOrUnbindDevice

suspend fun MainViewModel.BindDeviceContinuation(deviceMac: String, deviceName: String) {
    val token = AppPreferences.token2 ?: ""
    withContext(Dispatchers.IO) {
        bindOrUnbindDevice(1,token, deviceMac, deviceName)
    }
}
