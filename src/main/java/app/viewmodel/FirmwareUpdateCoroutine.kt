/*
 * Fetches firmware update information on Dispatchers.IO and publishes the result to the view
 * model's firmwareUpdateLiveData once withContext resumes. Unlike the device config coroutine, it
 * reads nothing from preferences: the caller passes the token, version code, source, product model
 * and adapter number.
 */
package app.viewmodel

import network.remote.getFirmwareUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirmwareUpdateCoroutine(val viewModel: MainViewModel,
                              val token: String,
                              val versionCode: String,
                              val source: Int,
                              val productModel: String,
                              val deviceAdapterNumber: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // 获取固件升级信息
        viewModel.repository
        viewModel.firmwareUpdateLiveData.setValue(
            withContext(
                Dispatchers.IO
            ) {
                getFirmwareUpdate(
                    token, versionCode,
                    source, productModel, deviceAdapterNumber
                )
            }
        )
    }
}
