/*
 * Keeps one shared, publicly mutable list of Activity instances and finishes them in bulk, either
 * every entry or only the four card-related screen types. Nothing here adds to or removes from the
 * list, so finished activities stay listed until other code removes them.
 */
package app.device2

import android.app.Activity
import app.helpers.DebugLog
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity
import com.velraro.watch.ui.device.nfc.ControlCardActivity
import com.velraro.watch.ui.device.nfc.GenerateCard2Activity
import com.velraro.watch.ui.device.nfc.SearchCCardActivity

/**
 * @Description: Activity 堆疊管理
 * 提供批次結束 Activity 的工具方法。
 */
object ActivityStack {
    // 已登記的 Activity 實例列表
    val activities = java.util.ArrayList<Activity>()

    // 結束所有 Activity（避免重複呼叫 finish）。
    fun finishAll() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * Finishes only card-related screens, matched by type, and logs each one it finishes; any
     * other listed activity is left running.
     */
    fun finishCardActivities() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                // 檢查是否是需要結束的卡片相關頁面
                when (activity) {
                    is CardBagNoCardActivity,
                    is ControlCardActivity,
                    is GenerateCard2Activity,
                    is SearchCCardActivity -> {
                        activity.finish()
                        DebugLog.f("finish=${activity}")
                    }
                }
            }
        }
    }
}
