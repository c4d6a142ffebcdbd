package app.ecgdata

import androidx.databinding.a_2
import callback.BleCallback
import com.velraro.watch.ui.home.ecg.EcgActivity
import device.command.EcgSample

class EcgValueListener(val ecgActivity: EcgActivity) : BleCallback<Any?> {
    override fun onResult(data: Any?) {
        val ecgDataList = data as List<EcgSample>;
        for (i in ecgDataList.indices) {
            // Only the very first sample goes in without a leading comma, so the buffer stays one
            // comma-separated list across calls.
            if (ecgActivity.ecgValues.length == 0) {
                ecgActivity.ecgValues.append(ecgDataList[i].ecg.toString())
            } else {
                ecgActivity.ecgValues.append("," + ecgDataList[i].ecg)
            }
        }
        a_2.f("listenEcgTestData-->ecgVal=" + ecgActivity.ecgValues)
    }
}
