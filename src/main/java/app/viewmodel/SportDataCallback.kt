/*
 * Receives one sport session from the watch. It logs the session's type, start and end times,
 * totals and every detail entry as a single message, then launches the view model's save of that
 * session to the database.
 */
package app.viewmodel

import app.helpers.DebugLog
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import device.command.DortaNix

class SportDataCallback(private val activity: MainActivity) :
    BleCallback<Any> {
    override fun onResult(o: Any) {
        // Throws ClassCastException if anything other than a DortaNix arrives.
        val dortaNix = o as DortaNix
        val builder = StringBuilder()
        builder.append("同步运动数据")
        builder.append("type=" + dortaNix.type + ",")
        builder.append("startTime=" + dortaNix.startTime + ",")
        builder.append("endTime=" + dortaNix.endTime + ",")
        builder.append("totalStep=" + dortaNix.totalStep + ",")
        builder.append("totalDistance=" + dortaNix.totalDistance + ",")
        builder.append("totalCalories=" + dortaNix.totalCalories + ",")
        builder.append("sportDetailList.size=" + dortaNix.sportDetailList.size + ", \n")
        // Each detail item is written on its own line after the totals.
        for (item in dortaNix.sportDetailList) {
            builder.append("$item \n")
        }
        DebugLog.f(builder.toString())
        activity.viewModel.launch({
            activity.viewModel.SaveWearSportToDbContinuation(
                dortaNix
            )
        })
    }
}
