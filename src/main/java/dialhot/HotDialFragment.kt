package dialhot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.DebugLog
import androidx.recyclerview.widget.GridLayoutManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dial.DialSection
import bravazo.NavClickListener
import com.velraro.app.hwearpro.R
import device.DeviceBaseFragment
import app.zaldario.ZaldaRioAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.bean.DialItem
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity
import com.velraro.watch.ui.device.daldedor.mine.bean.ZaldaRioHeaderBean
import viewmodel.ViewModelProviderHelper

/**
 * The "hot" tab of the dial market: every dial category (header) with its dials in a 3-column
 * grid. A dial opens its detail screen; a category header opens the whole category
 * (GarneVikActivity, paged). Above them, the custom dial entry (DialCustomActivity). Reloads when a
 * dial's status changes.
 */
class HotDialFragment : DeviceBaseFragment() {

    private lateinit var adapter: ZaldaRioAdapter

    /** The category of each header row, by adapter position. */
    private val headerCategories = HashMap<Int, DialItem>()

    private val viewModel: HotDialViewModel
        get() = ViewModelProviderHelper.getViewModel(this, HotDialViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val custom = TextView(inflater.context)
        custom.setText(R.string.dial_custom)
        custom.setOnClickListener(NavClickListener(this, 1))
        root.addView(custom, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.id = R.id.recycler_view
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        adapter = ZaldaRioAdapter()
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        // Dial rows set their own click (detail screen); this one is reached by header rows.
        adapter.setOnItemClickListener { _, _, position ->
            val category = headerCategories[position] ?: return@setOnItemClickListener
            val intent = Intent(requireContext(), GarneVikActivity::class.java)
            intent.putExtra("category_id", category.cate_id)
            intent.putExtra("category_name", category.name)
            startActivity(intent)
        }
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            headerCategories.clear()
            val rows = ArrayList<DialSection>()
            for (category in categories) {
                headerCategories[rows.size] = category
                rows.add(DialSection(ZaldaRioHeaderBean(category.name), true))
                for (bean in category.list) {
                    rows.add(DialSection(bean, false))
                }
            }
            adapter.setList(rows)
        }
        LiveEventBus.get("ACTION_DIAL_STATUS_CHANGE", String::class.java).observe(viewLifecycleOwner) {
            DebugLog.f("HotDial receive ACTION_DIAL_STATUS_CHANGE it=$it")
            viewModel.loadDialMarket()
        }
        viewModel.loadDialMarket()
    }
}
