/*
 * Puts a loaded response into the fragment's list. dataList is cleared first in both branches.
 * When the header count is zero, the adapter list is emptied and a no-data view is shown; tapping
 * it dispatches code 6. Otherwise the header is added first, so it sits at position 0 as view type
 * 1, followed by one entity per record.
 */
package app.dortanix

import app.ui.listeners.DispatchClickListener
import com.velraro.watch.model.DeviceDortaNixHeaderEntity
import com.velraro.watch.model.DeviceDortaNixItemEntity
import com.velraro.watch.ui.home.dortanix.DortaNixFragment
import com.velraro.app.hwearpro.R

class DortaNixLoadResultHandler(private val fragment: DortaNixFragment) :
    Function1<DortaNixResp2, Unit> {

    override fun invoke(resp: DortaNixResp2) {
        fragment.dataList.clear()
        val header = DeviceDortaNixHeaderEntity(resp.header)

        if (resp.header.count == 0) {
            fragment.adapter.setList(null)
            val emptyView = fragment.layoutInflater.inflate(
                R.layout.view_no_data,
                fragment.binding.recyclerView,
                false
            )
            emptyView.setBackgroundResource(R.color.white)
            emptyView.setOnClickListener(DispatchClickListener(fragment, 6))
            fragment.adapter.setEmptyView(emptyView)
            fragment.adapter.isUseEmpty = true
        } else {
            // The header is added only when there are records, so an empty result never shows a
            // summary row.
            fragment.dataList.add(header)
            resp.list.forEach {
                fragment.dataList.add(DeviceDortaNixItemEntity(it))
            }
            fragment.adapter.setList(fragment.dataList)
        }
    }

}
