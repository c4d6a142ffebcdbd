/*
 * Extension on SportViewModel: it passes the record fields to the repository's suspending upload
 * and stores the returned BaseResp in resultLiveData.
 */
package sport.map.helpers

// 更新或提交当前运动记录的挂起函数
suspend fun SportViewModel.uploadDortaNix(
    id: String, step: Int,
    calorie: Int, distance: Int,
    usedTime: Int, avgHeartrate: Int,
    maxHeartrate: Int, mapJsonData: String
) {
    val repository = repository
    // Assigning value is only allowed on the main thread, so this must be called from a coroutine
    // on the main dispatcher.
    resultLiveData.value = repository.uploadDortaNixCoroutine(
        id,
        step,
        calorie,
        distance,
        usedTime,
        avgHeartrate,
        maxHeartrate,
        mapJsonData
    )
}
