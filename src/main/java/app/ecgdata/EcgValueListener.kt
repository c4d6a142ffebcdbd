/*
 * Turns each batch of ECG samples from a BLE callback into text, appending each sample's ecg value
 * to the activity's shared ecgValues buffer.
 */
package app.ecgdata

import app.helpers.DebugLog
import callback.BleCallback
import com.velraro.watch.ui.home.ecg.EcgActivity
import device.command.EcgSample

class EcgValueListener(val ecgActivity: EcgActivity) : BleCallback<Any?> {
    override fun onResult(data: Any?) {
        val ecgDataList = data as List<EcgSample>;
        for (i in ecgDataList.indices) {
            // A comma goes only between values, so samples 5 then 7 produce "5,7" with no leading
            // comma.
            if (ecgActivity.ecgValues.length == 0) {
                ecgActivity.ecgValues.append(ecgDataList[i].ecg.toString())
            } else {
                ecgActivity.ecgValues.append("," + ecgDataList[i].ecg)
            }
        }
        DebugLog.f("listenEcgTestData-->ecgVal=" + ecgActivity.ecgValues)
    }
}
