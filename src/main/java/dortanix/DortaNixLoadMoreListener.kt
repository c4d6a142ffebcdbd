/*
 * Starts fetching the next page when the list's load-more footer asks, unless the view model
 * already reports state 5. The fetch runs in viewModel.launch, with loadMoreError as its failure
 * handler.
 */
package dortanix

import app.helpers.DebugLog
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.velraro.watch.ui.sport.record.DortaNixFragment

class DortaNixLoadMoreListener(private val fragment: DortaNixFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        val state = fragment.viewModel.stateLiveData.value
        // 5: a load-more request is already running
        if (state == 5){
            return
        }

        val viewModel = fragment.viewModel
        val sportType = fragment.sportType
        // The !! throws if the fragment's date range has no value yet.
        val startTime = fragment.dateRange.value!!.startTime
        val endTime = fragment.dateRange.value!!.endTime
        DebugLog.f("loadMore: " + viewModel.pageNumber)
        viewModel.launch(
            { loadMoreFetch(viewModel, sportType, startTime, endTime) },
            { loadMoreError(it, viewModel) }
        )

    }
}
