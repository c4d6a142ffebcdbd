package dialhot

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper
import base.BaseViewModel
import com.velraro.watch.network.bean.DialItem
import com.velraro.watch.network.bean.User
import network.remote.AccountRepository

/**
 * The dial market (getGarneVik): the dial categories with their dials, each dial's status
 * (download / pay / install / installed) worked out for this phone.
 */
class HotDialViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }

    val categoriesLiveData = MutableLiveData<List<DialItem>>()

    fun loadDialMarket() {
        launch({
            val userInfo = AppPreferences.instance.userInfo2
            // Without a stored user there is no watch to ask for, and the list stays as it is.
            val user = (if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo))
                ?: return@launch
            val categories = repository.getDialMarketListCoroutine(
                AppPreferences.instance.deviceSource2,
                AppPreferences.instance.token2 ?: "",
                user.mac_address,
                AppPreferences.instance.deviceProductModel2 ?: ""
            )
            for (category in categories) {
                for (bean in category.list) {
                    WatchUtils.updateDialStatus(bean)
                }
            }
            categoriesLiveData.value = categories
        })
    }
}
