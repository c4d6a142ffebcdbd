/*
 * Calls the helper's load-more listener, if one is set, when the posted task runs.
 */
package loadmore

/**
 * 加载更多Runnable
 */
class LoadMoreRunnable constructor(val loadMoreModule: LoadMoreHelper) :
    Runnable {

    override fun run() {
        loadMoreModule.loadMoreListener?.onLoadMore()
    }

}
