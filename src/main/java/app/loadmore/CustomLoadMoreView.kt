package app.loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import l8.j_2

/**
 * Each override returns the footer child view shown for one load-more state: loading, complete,
 * end and fail.
 */
class CustomLoadMoreView : j_2() {
    override fun e(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun b(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun c(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun d(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
