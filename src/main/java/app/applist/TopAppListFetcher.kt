/*
 * Runs TopAppListLoader on Dispatchers.IO and sets topAppList afterwards, so callers must use a
 * main-thread coroutine for LiveData.value.
 */
package app.applist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopAppListFetcher(private val viewModel: AppListViewModel) {
    suspend fun fetch() {
        viewModel.topAppList.value = withContext(Dispatchers.IO) { TopAppListLoader(viewModel).load() }
    }
}
