/*
 * Handles a tap on the load-more footer. In the fail (3) or normal (1) state it switches loadState
 * to loading (2), refreshes the footer row and asks the listener for more data.
 */
package loadmore

import android.view.View

/**
 * 点击全部重试点击事件
 */
class LoadMoreRetryListener constructor(val loadMoreModule: LoadMoreHelper) :
    View.OnClickListener {

    override fun onClick(v: View) {
        loadMoreModule.apply {
            if (loadState == 3) {
                if (loadState == 2) return
                loadState = 2
                adapter.notifyItemChanged(
                    getLoadMorePosition()
                )
                loadState = 2
                // As in triggerLoadMore, the listener runs from the RecyclerView's queue when one
                // is attached, and runs immediately otherwise.
                adapter.recyclerView?.let {
                    it.post(LoadMoreRunnable(this@LoadMoreRetryListener.loadMoreModule))
                } ?: loadMoreListener?.onLoadMore()
            } else if (loadState == 1) {
                if (loadState == 2) return
                loadState = 2
                adapter.notifyItemChanged(
                    getLoadMorePosition()
                )
                loadState = 2
                adapter.recyclerView?.let {
                    it.post(LoadMoreRunnable(this@LoadMoreRetryListener.loadMoreModule))
                } ?: loadMoreListener?.onLoadMore()
            }
        }
    }

}
