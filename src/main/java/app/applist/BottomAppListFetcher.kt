/*
 * Runs BottomAppListLoader on Dispatchers.IO and then assigns the result on the caller's context.
 * LiveData.value must be set on the main thread.
 */
package app.applist

import app.helpers.DebugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BottomAppListFetcher(private val viewModel: AppListViewModel) {
    suspend fun fetch() {
        viewModel.bottomAppList.value= withContext(Dispatchers.IO) { BottomAppListLoader(viewModel).load() }
        DebugLog.log("getBottomAppList end")
    }
}
