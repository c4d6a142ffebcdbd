package app.dortanix

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.velraro.watch.ui.home.dortanix.DortaNixFragment

class LoadMoreListener(private val fragment: DortaNixFragment) : OnLoadMoreListener {

    override fun onLoadMore() {
        // Status 5 is the state DortaNixStateHandler shows as loading, so this avoids starting
        // a second overlapping page request.
        if (fragment.viewModel.statusLiveData.value == 5) {
            return
        }

        val viewModel = fragment.viewModel
        val sportType = fragment.sportType
        // timeRange must already hold a value; otherwise the !! throws.
        val startTime = fragment.timeRange.value!!.startTime
        val endTime = fragment.timeRange.value!!.endTime
        // log the page about to be requested, then start the request
        app.helpers.DebugLog.f("loadMore: " + viewModel.pageIndex)
        viewModel.launch(
            { DortaNixLoadMore(viewModel, sportType, startTime, endTime)() },
            { DortaNixLoadMoreErrorHandler(viewModel)(it) }
        )
    }

}
