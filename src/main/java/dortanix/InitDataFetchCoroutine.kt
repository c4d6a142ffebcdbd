/*
 * Loads page 1 and stores it as lastResponse. State 3 is set before the records are published, so
 * the empty view is already off when the list arrives.
 */
package dortanix

import app.device2.AppPreferences

suspend fun initDataFetch(viewModel: DortaNixViewModel, sportType: Int, startTime: Long, endTime: Long) {
    viewModel.stateLiveData.value = 2
    val token = AppPreferences.token2 ?: ""
    viewModel.pageNumber = 1
    val bean = viewModel.repository.getDortaNix(viewModel.pageNumber, sportType, startTime, endTime, token)
    viewModel.lastResponse = bean
    viewModel.stateLiveData.value = 3
    viewModel.recordsLiveData.value = viewModel.lastResponse
}
