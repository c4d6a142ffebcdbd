package app.login.ui

import app.lanvoro.StatusUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.TouristLoginContinuation

internal suspend fun touristLoginTask(vm: LoginViewModel,deviceId: String) {
    // Status 1 is posted before the IO call. The result is set back on the caller's context.
    StatusUpdater.post(1, vm.touristStatus)
    vm.touristResult.value = withContext(Dispatchers.IO) {
        TouristLoginContinuation(deviceId)
    }
    // This is skipped if the call throws, which leaves the status at 1.
    StatusUpdater.post(2, vm.touristStatus)
}
