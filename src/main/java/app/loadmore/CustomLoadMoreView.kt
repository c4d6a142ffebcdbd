/*
 * Supplies the load-more footer for adapters. The library's footer layout is inflated, and each
 * getter returns one of its four state views by id, which the base class shows one at a time as
 * the load-more state changes.
 */
package app.loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

class CustomLoadMoreView : BaseLoadMoreView() {
    /** The footer layout holding the four state views (BRVAH's own load-more layout). */
    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(com.chad.library.R.layout.brvah_quick_view_load_more, parent, false)
    }

    /**
     * Each id must exist in the inflated footer layout, because holder.getView looks it up inside
     * that view.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
