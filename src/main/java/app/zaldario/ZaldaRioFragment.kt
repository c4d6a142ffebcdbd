/*
 * Shows the user's dials in a three-column grid and keeps the grid current. The view model's
 * dialsLiveData feeds the adapter. A load is requested when the views are set up, and again
 * whenever a dial status change event arrives on LiveEventBus.
 */
package app.zaldario

import android.os.Bundle
import android.view.View
import app.helpers.DebugLog
import androidx.recyclerview.widget.GridLayoutManager
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.json.ChangeObserverB
import viewmodel.ViewModelProviderHelper
import base.BaseVmFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentZaldaRioBinding

class ZaldaRioFragment : BaseVmFragment<ZaldaRioViewModel>(R.layout.fragment_dial_mine) {
    private val binding by viewBinding { fragment ->
        FragmentZaldaRioBinding.bind(fragment.requireView())
    }
    private lateinit var adapter: ZaldaRioAdapter

    override fun afterViewCreated() {
        val tags = arrayOf("ACTION_DIAL_STATUS_CHANGE")
        val observer = ChangeObserverB<String> {
            DebugLog.f("ZaldaRio receive ACTION_DIAL_STATUS_CHANGE")
            ViewModelProviderHelper.getViewModel(this, ZaldaRioViewModel::class.java).getMyDialData()
        }
        for (tag in tags) {
            val observable = LiveEventBus.get(tag, String::class.java)
            // Observing with the fragment as owner ties the subscription to its lifecycle. Each
            // event triggers a full reload of the list.
            observable.observe(this, observer)
        }
    }

    override fun initViews(view: View, savedState: Bundle?) {
        adapter = ZaldaRioAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        val viewModel = ViewModelProviderHelper.getViewModel(this, ZaldaRioViewModel::class.java)
        // The adapter must already be assigned here: it is lateinit, and the observer hands each
        // new list to setList.
        viewModel.dialsLiveData.observe(viewLifecycleOwner) {
            DebugLog.f("it=$it")
            adapter.setList(it)
        }
        ViewModelProviderHelper.getViewModel(this, ZaldaRioViewModel::class.java).getMyDialData()
    }
}
