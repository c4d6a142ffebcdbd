/*
 * Fetches the next page, appends its records in place to lastResponse's list, and republishes that
 * same object.
 */
package dortanix

import app.device2.AppPreferences

suspend fun loadMoreFetch(viewModel: DortaNixViewModel, sportType: Int, startTime: Long, endTime: Long) {
    viewModel.stateLiveData.value = 5
    viewModel.pageNumber++
    val token = AppPreferences.token2 ?: ""
    val bean = viewModel.repository.getDortaNix(viewModel.pageNumber, sportType, startTime, endTime, token)
    viewModel.stateLiveData.value = 6
    viewModel.lastResponse?.list?.addAll(bean.list)
    viewModel.recordsLiveData.value = viewModel.lastResponse
    // a short page means there is nothing more to load
    if (viewModel.pageSize > bean.list.size) {
        viewModel.stateLiveData.value = 8
    }
}
