/*
 * Reloads the ECG history for the fragment's current time range. It reads the range from
 * rangeLiveData and loads the logged-in user from stored preferences. Inside a view-model
 * coroutine it then queries local records for that user and range and publishes them through
 * ecgList.
 */
package app.ecg

import app.helpers.DebugLog
import viewmodel.ViewModelProviderHelper
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryDimFragment
import app.device2.AppPreferences
import app.helpers.ExifHelper

class EcgHistoryRefreshLambda(val fragment: EcgHistoryDimFragment) :Function1<StartEndTimeBean, Unit>{
    /**
     * 更新数据
     */
    override  fun invoke(startEndTime: StartEndTimeBean) {
        DebugLog.f("onRefresh")
        val items = fragment.rangeLiveData.value
        // With no range set yet, nothing is loaded.
        if (items != null) {
            val viewModel = ViewModelProviderHelper.get(fragment, EcgHistoryViewModel::class.java)
            val startTime = items.startTime
            val endTime = items.endTime
            //访问协程
            viewModel.launch{
                //得到用户信息
                val json = AppPreferences.getUserInfo2()
                //得到用户
                val user: User? = if (json.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, json)
                // If no user info is stored, or the JSON yields no User, the load ends without
                // touching ecgList.
                if (user == null) {
                    return@launch
                }
                val userId = user.id.toString()
                //从本地数据库获取得到具体的心电记录
                val list = viewModel.asyncGetLocalEcgData(startTime, endTime, userId)
                val size = list.size
                DebugLog.f("getLocalEcgData startTime=$startTime,endTime=$endTime,userId=$userId,list.size=$size")
                // Assigning value rather than calling postValue needs the main thread, so this
                // relies on launch resuming there after the IO query.
                viewModel.ecgList.value = list
            }
        }
    }
}
