/*
 * Holds the CustomLoadMoreView that every new LoadMoreHelper starts with.
 */
package loadmore

import app.loadmore.CustomLoadMoreView

/**
 * 全局默认加载更多View
 */
object LoadMoreDefaults {
    var defaultLoadMoreView: CustomLoadMoreView = CustomLoadMoreView()
}
