package app.viewmodel

import app.device2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.BindOrUnbindDeviceContinuation

suspend fun MainViewModel.BindDeviceContinuation(deviceMac: String, deviceName: String) {
    // A missing token is sent as empty; the call still goes out.
    val token = AppPreferences.token2 ?: ""
    withContext(Dispatchers.IO) {
        network.remote.BindOrUnbindDeviceContinuation(1,token, deviceMac, deviceName)
    }
}
