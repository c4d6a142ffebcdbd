/*
 * Sends the stored device details for the logged-in user to the server and publishes the response
 * through the view model's firmware upload result LiveData. Token, version and model fall back to
 * empty strings when absent, while the device name and MAC come from the parsed user. The network
 * call runs on the IO dispatcher, then execution resumes on the caller's context for setValue,
 * which LiveData only accepts on the main thread.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.uploadFirmwareInfo

internal class UploadFirmwareInfoContinuation(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val uploadResultLiveData = viewModel.uploadFirmwareResultLiveData
        val userInfoStr = AppPreferences.userInfo2
        val user = if (userInfoStr.isNullOrEmpty()) {
            null
        } else {
            ExifHelper.fromJson(User::class.java, userInfoStr)
        }
        // Without a stored user nothing is sent and the LiveData keeps its previous value.
        if (user == null) return
        val token = AppPreferences.token2 ?: ""
        val deviceVersion = AppPreferences.deviceVersion2 ?: ""
        val deviceModel = AppPreferences.deviceProductModel2 ?: ""
        val addr = AppPreferences.deviceSource2
        val deviceName = user.device_name
        val macAddress = user.mac_address
        val repository = viewModel.repository
        val result = withContext(
            Dispatchers.IO
        ) {
            uploadFirmwareInfo(token, deviceVersion, deviceModel, addr, deviceName, macAddress, 1)
        }
        uploadResultLiveData.setValue(result)
    }
}
