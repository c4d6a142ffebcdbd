/*
 * Shows the paged order list: it builds the adapter, observes the view model's orders and
 * loadState, then starts the first load and wires up scroll-driven loading of more pages.
 * ordersLiveData switches between real rows and the no-order layout. loadState codes toggle the
 * empty view and drive the load-more footer. Both observers are registered before initData, so
 * state changes from that call reach this screen while it is shown.
 */
package pelberia

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseVmFragment
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import databinding.FragmentOrderDialBinding
import viewmodel.ViewModelProviderHelper

class PelbeRiaFragment:BaseVmFragment<PelbeRiaViewModel>(R.layout.fragment_order_dial) {
    private val binding by viewBinding(FragmentOrderDialBinding::bind)
    private lateinit var adapter:PelbeRiaAdapter

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        adapter = PelbeRiaAdapter()
        // A grid with span count 1 lays rows out as a single vertical column.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.recyclerView.adapter = adapter

        val viewModel = ViewModelProviderHelper.get(this, PelbeRiaViewModel::class.java)
        viewModel.ordersLiveData.observe(viewLifecycleOwner){
            app.helpers.DebugLog.f("it=$it")
            // An empty result clears the rows and shows the no-order layout in their place.
            if (it.isEmpty()) {
                adapter.setList(null)
                adapter.setEmptyView(R.layout.layout_no_dial_order)
                adapter.isUseEmpty = true
            } else {
                adapter.isUseEmpty = false
                adapter.setList(it)
            }
        }
        viewModel.loadState.observe(viewLifecycleOwner){
            // Codes 2 to 8 are the loadState values described in PelbeRiaViewModel.
            when (it) {
                2 -> {
                    adapter.isUseEmpty = true
                }

                3 -> {
                    adapter.isUseEmpty = false
                }

                5 -> {
                    adapter.loadMoreModule.loadMoreToLoading()
                }

                6 -> {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                8 -> {
                    adapter.loadMoreModule.loadMoreEnd()
                }

                7 -> {
                    adapter.loadMoreModule.loadMoreFail()
                }

                else -> {
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.layout_no_dial_order)
                    adapter.isUseEmpty = true
                }
            }
        }
        viewModel.initData()

        val loadMoreHelper = adapter.loadMoreModule
        loadMoreHelper.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                val viewModel = ViewModelProviderHelper.get(this@PelbeRiaFragment, PelbeRiaViewModel::class.java)
                // skip while a load-more request is still running
                if (viewModel.loadState.value != 5) {
                    viewModel.loadMore()
                }
            }
        })
        loadMoreHelper.checkDisableLoadMoreIfNotFullPage()
        // The footer requests the next page on its own once the user scrolls to the end of the
        // list.
        adapter.loadMoreModule.isAutoLoadMore = true
        // When the rows do not fill the screen, reaching the end does not trigger load more.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }
}
