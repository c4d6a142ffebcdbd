/*
 * Fetches the next page for the stored user and appends its rows to the list in the view model's
 * records, then republishes that same object. Status is 5 while loading and 6 when the rows
 * arrive, and it becomes 8 when the page is short.
 */
package app.dortanix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.network.bean.User

/**
 * 加载更多
 */
class DortaNixLoadMore(private val viewModel: DeviceDortaNixViewModel,
                          private val pageSize: Int,
                          private val startTime: Long, private val endTime: Long){
    suspend operator fun invoke(){
        val user = AppPreferences.instance.getUserInfo2()?.takeIf { it.isNotEmpty() }?.let { ExifHelper.fromJson(User::class.java, it) } ?: return

        viewModel.statusLiveData.value = 5
        // Advanced before the request; DortaNixLoadMoreErrorHandler decrements it if the
        // request fails.
        viewModel.pageIndex++

        val devUid = user.id.toString()

        val data = withContext(Dispatchers.IO) {
            loadSportRecords(viewModel.pageIndex, viewModel, pageSize, startTime, endTime, devUid)
        }
        viewModel.statusLiveData.value = 6
        // If no first page has been loaded, records is null, so nothing is added, yet status 6 is
        // still posted.
        viewModel.records?.list?.addAll(data.list)
        viewModel.recordsLiveData.value = viewModel.records
        // 返回条数少于每页条数时没有更多数据
        if(viewModel.pageSize > data.list.size){
            viewModel.statusLiveData.value = 8
        }
    }
}
