/*
 * Performs a tourist login by device id. It posts status 1 on touristStatus, stores touristLogin's
 * result from the IO dispatcher in touristResult, and then posts status 2.
 */
package app.login.ui

import livedata.LiveDataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.touristLogin

internal suspend fun touristLoginTask(vm: LoginViewModel,deviceId: String) {
    LiveDataStatus.postStatus(1, vm.touristStatus)
    vm.touristResult.value = withContext(Dispatchers.IO) {
        touristLogin(deviceId)
    }
    LiveDataStatus.postStatus(2, vm.touristStatus)
}
