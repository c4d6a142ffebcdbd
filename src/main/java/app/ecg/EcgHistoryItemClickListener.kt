/*
 * Opens the ECG report screen for a tapped row in the history list. The record's creation time and
 * raw ECG values go along as intent extras.
 */
package app.ecg

import android.content.Intent
import android.view.View
import app.helpers.DebugLog
import com.velraro.watch.model.db.EcgData
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryDimFragment
import com.velraro.watch.ui.home.ecg.ecgreport.EcgReportActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 点击某个心电
 */
class EcgHistoryItemClickListener(val fragment: EcgHistoryDimFragment):OnItemClickListener{

    override fun onItemClick(
        adapter:BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val mIntent = Intent(fragment.requireActivity(), EcgReportActivity::class.java)
        // The cast assumes the adapter's data holds only EcgData, and any other item type throws
        // ClassCastException.
        val model: EcgData = adapter.data[position] as EcgData
        DebugLog.f("onItemClick-->time=" + model.create_time + ",data=" + model.ecg_val)
        // Both values travel under fixed string keys, so the report screen has to read the same
        // KEY_TIME and KEY_DATA names.
        mIntent.putExtra("KEY_TIME", model.create_time)
        mIntent.putExtra("KEY_DATA", model.ecg_val)
        fragment.startActivity(mIntent)
    }


}
