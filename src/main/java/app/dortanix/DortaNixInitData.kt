/*
 * Loads the first page of records for the stored user and replaces the view model's records with
 * it, setting statusLiveData to 2 before the request and 3 after it. The fetch runs on the IO
 * dispatcher.
 */
package app.dortanix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.network.bean.User

/**
 * 加载数据
 */
class DortaNixInitData(private val viewModel: DeviceDortaNixViewModel,
                          private val pageSize: Int,
                          private val startTime: Long, private val endTime: Long){
    suspend operator fun invoke(){
        // If no user JSON is stored, or it is empty, this returns at once and no status is posted.
        val user = AppPreferences.instance.getUserInfo2()?.takeIf { it.isNotEmpty() }?.let { ExifHelper.fromJson(User::class.java, it) } ?: return
        viewModel.statusLiveData.value = 2

        val devUid = user.id.toString()
        // Resetting to zero makes the following DortaNixLoadMore calls fetch pages from 1 onward.
        viewModel.pageIndex = 0


        viewModel.records = withContext(Dispatchers.IO) {
            loadSportRecords(viewModel.pageIndex, viewModel, pageSize, startTime, endTime, devUid)
        }
        viewModel.statusLiveData.value = 3
        viewModel.recordsLiveData.value = viewModel.records
    }
}
