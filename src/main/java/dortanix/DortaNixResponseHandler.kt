/*
 * Rebuilds the fragment's list from a fetched response. Whether rows are shown depends on
 * header.count, not on the length of the record list.
 */
package dortanix

import com.velraro.app.hwearpro.R
import com.velraro.watch.model.DortaNixHeaderEntity
import com.velraro.watch.model.DortaNixItemEntity
import com.velraro.watch.network.bean.DortaNixResp
import com.velraro.watch.ui.sport.record.DortaNixFragment
import app.ui.clicks.SecondaryClickListener

class DortaNixResponseHandler(private val fragment: DortaNixFragment) : (DortaNixResp) -> Unit {
    override fun invoke(response: DortaNixResp) {
        fragment.dataList.clear()
        val headerBean = DortaNixHeaderEntity(response.header)
        // A zero count shows the no-data view, whose click listener gets the code 9, and no
        // header. Otherwise the header goes first and the records follow in response order.
        if (response.header.count==0){
            fragment.adapter.setList(null)
            fragment.layoutInflater.inflate(R.layout.view_no_data,fragment.binding.recyclerView,false).apply {
                setOnClickListener(SecondaryClickListener(fragment, 9))
            }.let {
                fragment.adapter.setEmptyView(it)
            }
            fragment.adapter.isUseEmpty = true
        }else{
            fragment.dataList.add(headerBean)
            for (record in response.list) {
                val itemBean = DortaNixItemEntity(record)
                fragment.dataList.add(itemBean)
            }
            fragment.adapter.setList(fragment.dataList)
        }
    }
}
