/*
 * Reports a failed first load as state 4, which shows the network-error view.
 */
package dortanix

suspend fun initDataError(it: Exception?, viewModel: DortaNixViewModel) {
    viewModel.stateLiveData.value = 4
}
