/*
 * Filters the synced step segments and stores the non-empty ones for the logged-in user as
 * StepData rows in one LitePal batch. It then posts an analytics event on the main thread and
 * starts the step upload.
 */
package app.viewmodel

import analytics.AnalyticsLogger
import com.velraro.watch.model.db.StepData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import app.device2.AppPreferences
import device.command.SegmentStep
import app.helpers.ExifHelper

// 保存同步计步数据
suspend fun MainViewModel.saveStepDataCoroutine(segmentStepList: List<SegmentStep>) {
    if (segmentStepList.size <= 0) {
        return
    }
    val list: ArrayList<SegmentStep> = arrayListOf()
    for (step in segmentStepList) {
        // A segment is kept if either count is positive. For example, (0 steps, 5 calories) stays
        // and (0, 0) is dropped.
        if (step.step > 0 || step.calories > 0) {
            list.add(step)
        }
    }
    if (list.size <= 0) {
        return
    }
    val userStr = AppPreferences.getUserInfo2()
    val userInfo: User? = if (userStr.isNullOrEmpty()) {
        null
    } else {
        ExifHelper.fromJson<User>(User::class.java, userStr)
    }
    // Without stored user info, nothing is saved.
    userInfo ?: return
    // 保存到数据库
    val stepDataList = arrayListOf<StepData>()
    for (item in list) {
        val stepData = StepData()
        stepData.user_id = userInfo.id
        stepData.is_upload = false
        stepData.create_time = item.startTime
        stepData.step = item.step
        stepData.calorie = item.calories // 卡路里
        stepDataList.add(stepData)
    }
    val saveResult = LitePal.saveAll(stepDataList)
    if (!saveResult) return
    // 切回主线程通知
    withContext(Dispatchers.Main) {
        AnalyticsLogger.post("SYNC_STEP_DATA_SUCCESS")
    }
    // This runs back in the caller's context once the Main block has finished.
    uploadStep()
}
