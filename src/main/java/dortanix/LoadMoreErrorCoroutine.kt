/*
 * Undoes the page increment so that a retry requests the same page, then sets state 7.
 */
package dortanix

suspend fun loadMoreError(it: Exception?, viewModel: DortaNixViewModel) {
    viewModel.pageNumber--
    viewModel.stateLiveData.value = 7
}
