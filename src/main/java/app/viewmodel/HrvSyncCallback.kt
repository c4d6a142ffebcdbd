/*
 * Receives HRV records synced from the watch over BLE, logs their count and each record, then
 * hands them to SaveHrvCoroutine on the main activity's view model.
 */
package app.viewmodel

import app.helpers.DebugLog
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import device.command.HrvRecord

class HrvSyncCallback constructor(private val activity: MainActivity) : BleCallback<Any?> {
    override fun onResult(hrvRecords: Any?) {
        // The result must be a List; a non-list value throws ClassCastException here.
        val records: List<HrvRecord> = hrvRecords as List<HrvRecord>
        val sb = StringBuilder()
        sb.append("同步自动HRV数据,size=" + records.size + "\n")
        // An empty list still logs a header with size=0 and still launches the save.
        for (record in records) {
            sb.append(record.toString() + " \n")
        }
        DebugLog.f(sb.toString())
        val viewModel = activity.viewModel
        viewModel.launch({ SaveHrvCoroutine(viewModel, records).invoke() })
    }
}
