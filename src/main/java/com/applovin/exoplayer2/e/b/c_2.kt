package com.applovin.exoplayer2.e.b

import android.view.View
import androidx.fragment.app.Fragment
import app.widget.HomeTopDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A compiled lambda class (no AppLovin code) holding the fragment it was made in, field n:
 * - CaloriesFragment: the calories cards' item-click handler. The lambda's body is not in the first
 *   commit; a tap on a card changes nothing.
 * - DeviceFragment: HomeTopDialog's listener; app.widget.DialogItemClickListener reads n and calls
 *   DeviceFragment.onMenuItemSelected(n, position).
 */
class c_2(@JvmField val n: Fragment) : OnItemClickListener, HomeTopDialog.DialogListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
