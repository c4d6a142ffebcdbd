package app.viewmodel

import network.remote.GetFirmwareUpdateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches firmware update info on Dispatchers.IO and sets it on the launching dispatcher. Null
 * model or version values are passed through as they are, with no defaults.
 */
class FirmwareUpdateCoroutine(val viewModel: MainViewModel,
                              val mac: String,
                              val model: String?,
                              val deviceSource: Int,
                              val firmwareVersion: String?,
                              val hardwareVersion: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // 获取固件升级信息
        viewModel.repository
        viewModel.firmwareUpdateLiveData.setValue(
            withContext(
                Dispatchers.IO,
                GetFirmwareUpdateRequest(
                    mac, model,
                    deviceSource, firmwareVersion, hardwareVersion
                )
            )
        )
    }
}
