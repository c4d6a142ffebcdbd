/*
 * Tracks the load-more footer of an ItemAdapter and decides when to ask the OnLoadMoreListener for
 * the next page. loadState moves between the four companion constants. triggerLoadMore and
 * LoadMoreRetryListener set it to loading, restoreLoadMore sets it back to normal,
 * setLoadMoreRetry to fail and markLoadFailed to end, and each change refreshes the footer row.
 * The footer counts as visible only after setLoadMoreAttached, with a listener set and items
 * present. enableLoadMoreIfScrollable holds canLoadMore false and re-opens it after a delayed
 * layout check.
 */
package loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import itemadapter.ItemAdapter
import listener.OnLoadMoreListener
import app.loadmore.CustomLoadMoreView

/**
 * 加载更多模块
 */
class LoadMoreHelper constructor(val adapter: ItemAdapter<*, *>) {


    var loadMoreListener: OnLoadMoreListener? = null

    var loadFailed: Boolean = false
    var attached: Boolean = false
    /**
     * Cleared by enableLoadMoreIfScrollable; while it is false, triggerLoadMore does nothing.
     */
    var canLoadMore: Boolean = true

    var loadState = LOAD_STATE_NORMAL
    var loadMoreView: CustomLoadMoreView = LoadMoreDefaults.defaultLoadMoreView
    var loadMoreEnabled = true
    var preLoadNumber = 1
    var firstLoad: Boolean = true

    /**
     * 判断是否需要继续加载
     */
    fun triggerLoadMore(lastPosition: Int) {
        if (loadState == LOAD_STATE_LOADING) return
        if (!loadMoreEnabled) return

        if (!isLoadMoreVisible()) return
        // Example: with itemCount 10 and preLoadNumber 1, lastPosition 9 passes and 8 returns
        // here.
        if (lastPosition < adapter.itemCount - preLoadNumber) return
        if (loadState != LOAD_STATE_NORMAL) return

        if (!canLoadMore) return

        // Set before the listener runs, so further calls return at the first check until
        // restoreLoadMore, setLoadMoreRetry or markLoadFailed changes the state.
        loadState = LOAD_STATE_LOADING
        // With a RecyclerView attached, the listener runs later from its message queue; without
        // one it runs at once.
        adapter.recyclerView?.let {
            it.post(LoadMoreRunnable(this))
        } ?: loadMoreListener?.onLoadMore()
    }

    /**
     * 先关闭加载更多，列表可滚动时再延迟打开
     */
    fun enableLoadMoreIfScrollable() {
        //首次加载不需要处理
        if (firstLoad) return

        // Stays false unless the check 50 ms later says the end of the list is not in view, so a
        // list that already shows everything does not keep triggering loads.
        canLoadMore = false
        adapter.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager?.let { manager ->
                when {
                    manager is LinearLayoutManager -> {
                        val isLast = fun LinearLayoutManager.(): Boolean {
                            val lastView = S0(y() - 1, -1, true, false)
                            var lastPos = -1
                            if (lastView != null) {
                                lastPos = RecyclerView.LayoutManager.I(lastView)
                            }
                            // Example: itemCount 5 with lastPos 4 makes this true; lastPos -1 is
                            // true only for itemCount 0.
                            var isLast = lastPos + 1 == this@LoadMoreHelper.adapter.itemCount

                            // 最后一个 item 已完整显示时，若第一个完整显示的 item 的 Position 也为 0，
                            // 则所有条目未填满屏幕
                            if (isLast) {
                                val firstView = S0(0, y(), true, false)
                                var firstPos = -1
                                if (firstView != null) {
                                    firstPos = RecyclerView.LayoutManager.I(firstView)
                                }
                                // firstPos 0 keeps isLast true, so canLoadMore stays false;
                                // firstPos 2 makes it false, which re-enables loading.
                                isLast = firstPos == 0
                            }
                            return isLast
                        }

                        recyclerView.postDelayed({
                            (manager as LinearLayoutManager).apply {
                                if (!isLast()) {
                                    canLoadMore = true
                                }
                            }
                        }, 50)
                    }

                    manager is StaggeredGridLayoutManager -> {
                        val isLast = fun StaggeredGridLayoutManager.(): Boolean {
                            val into = IntArray(p)
                            if (into.size < p) {
                                throw IllegalArgumentException(
                                    "Provided int[]'s size must be more than or equal to span count. Expected:" +
                                            p + ", array size:" + into.size
                                )
                            }
                            // 每一列中最后一个可见 item 的位置
                            for (i in 0 until p) {
                                val span = q[i]
                                into[i] = if (w) span.g(0, span.a.size, true, true, false)
                                else span.g(span.a.size - 1, -1, true, true, false)
                            }
                            // Takes the largest position in into, or -1 if every entry is -1.
                            // Example: into [7, 9] with itemCount 10 gives pos 10, so isLast is
                            // true and canLoadMore stays false.
                            var biggest = -1
                            if (into.isNotEmpty()) {
                                for (num in into) {
                                    if (num > biggest) {
                                        biggest = num
                                    }
                                }
                            }
                            val pos = biggest + 1
                            return pos == this@LoadMoreHelper.adapter.itemCount
                        }

                        recyclerView.postDelayed({
                            (manager as StaggeredGridLayoutManager).apply {
                                if (!isLast()) {
                                    canLoadMore = true
                                }
                            }
                        }, 50)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The index just past the last data item, so 10 items give 10; an empty adapter gives -1.
     */
    fun getLoadMorePosition(): Int {
        if (adapter.isEmpty) return -1
        return adapter.items.size
    }

    /**
     * triggerLoadMore and every state setter below return early when this is false, so nothing
     * changes before the footer is attached.
     */
    fun isLoadMoreVisible(): Boolean {
        //没有设置加载监听，或者不可见时
        if (loadMoreListener == null || !attached) return false
        //加载结束
        if (loadState == LOAD_STATE_END && loadFailed) return false

        //没有数据
        return !adapter.items.isEmpty()
    }

    /**
     * Resets to normal and reruns the scrollable check, so a list that still shows everything
     * cannot load again right away.
     */
    fun restoreLoadMore() {
        if (!isLoadMoreVisible()) return
        loadState = LOAD_STATE_NORMAL
        adapter.notifyItemChanged(getLoadMorePosition())
        enableLoadMoreIfScrollable()
    }

    /**
     * LoadMoreRetryListener acts on the fail state when the footer is tapped.
     */
    fun setLoadMoreRetry() {
        if (!isLoadMoreVisible()) return
        loadState = LOAD_STATE_FAIL
        adapter.notifyItemChanged(getLoadMorePosition())
    }

    /**
     * Compares visibility before and after setting attached, then sends notifyItemRemoved or
     * notifyItemInserted at the footer position so the adapter's rows match.
     */
    fun setLoadMoreAttached() {
        val hasLoadMore = isLoadMoreVisible()
        attached = true
        val newVisible = isLoadMoreVisible()
        if (hasLoadMore) {
            if (!newVisible) {
                adapter.notifyItemRemoved(getLoadMorePosition())
            }
        } else if (newVisible) {
            loadState = LOAD_STATE_NORMAL
            adapter.notifyItemInserted(getLoadMorePosition())
        }
    }

    companion object {
        private const val LOAD_STATE_NORMAL = 1
        private const val LOAD_STATE_LOADING = 2
        private const val LOAD_STATE_FAIL = 3
        private const val LOAD_STATE_END = 4

        /**
         * Leaves loadFailed false, so isLoadMoreVisible still reports the ended footer as visible,
         * then refreshes that row.
         */
        fun markLoadFailed(baseModule: LoadMoreHelper) {
            if (baseModule.isLoadMoreVisible()) {
                baseModule.loadFailed = false
                baseModule.loadState = LOAD_STATE_END
                baseModule.adapter.notifyItemChanged(baseModule.getLoadMorePosition())
            }
        }
    }
}
