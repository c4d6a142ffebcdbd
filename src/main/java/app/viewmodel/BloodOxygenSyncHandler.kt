package app.viewmodel

import androidx.databinding.a_2
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import device.command.BloodOxygenRecord
import viewmodel.launch

class BloodOxygenSyncHandler(val activity: MainActivity) : BleCallback {
    override fun onDataReceived(data: Any?) {
        // data must be a non-null List. Element types are not checked at this cast.
        val bloodOxygenList = data as List<BloodOxygenRecord>
        val sb = StringBuilder()
        sb.append("同步自动血氧数据,size=${bloodOxygenList.size}\n")
        for (bloodOxygen in bloodOxygenList) {
            sb.append("${bloodOxygen} \n")
        }
        a_2.f(sb.toString())

        activity.getViewModel().apply {
            // The save runs on the IO dispatcher inside saveBloodOxygenCoroutine.
            launch {
                saveBloodOxygenCoroutine(bloodOxygenList)
            }
        }
    }
}
