/*
 * Holds the two LiveData lists behind the app list screen and saves the user's choices.
 * TopAppListFetcher and BottomAppListFetcher fill the lists. saveTopBottomAppList passes both
 * lists to SaveTopBottomAppListCoroutine.
 */
package app.applist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.AccountRepository

class AppListViewModel(application: Application) : BaseViewModel(application) {

    private val accountRepository by lazy { AccountRepository() }

    val topAppList = MutableLiveData<List<AppInfo>>()
    val bottomAppList = MutableLiveData<List<AppInfo>>()
    fun saveTopBottomAppList(topDatas: List<AppInfo>, bottomDatas: List<AppInfo>) {
        launch({
            // Preference and database access runs on Dispatchers.IO. Nothing is reported back to
            // the caller when the save finishes.
            withContext(Dispatchers.IO) {
                SaveTopBottomAppListCoroutine(topDatas,bottomDatas).save()
            }
        })

    }
}
