/*
 * Loads the signed-in user's dials and arranges them into two sections for the adapter: bought
 * dials first, then every dial returned. It reads the stored user, token and device details from
 * AppPreferences and calls the account repository. It then refreshes each dial's status with
 * WatchUtils and publishes the list through dialsLiveData.
 */
package app.zaldario

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.dial.DialSection
import app.helpers.ExifHelper.fromJson
import base.BaseViewModel
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.device.daldedor.mine.bean.ZaldaRioHeaderBean
import network.remote.AccountRepository

class ZaldaRioViewModel(app: Application) : BaseViewModel(app) {
    private val repository by lazy { AccountRepository() }
    var dialsLiveData = MutableLiveData<List<DialSection>>()
    fun getMyDialData() {
        launch({
            val userInfo = AppPreferences.instance.userInfo2
            val user = if (userInfo.isNullOrEmpty()) null else fromJson(User::class.java, userInfo)
            // Without a stored user, dialsLiveData keeps its previous list.
            if (user == null) {
                return@launch  // 使用 return@launch 提前终止协程
            }

            val result = ArrayList<DialSection>()
            val bindDialList = repository.getMyDialRequest(
                AppPreferences.instance.deviceSource2,
                AppPreferences.instance.token2 ?: "",
                user.mac_address,
                AppPreferences.instance.deviceProductModel2 ?: ""
            )//网络请求

            // The boolean marks headers, which the adapter sends to convertHeader and casts to
            // ZaldaRioHeaderBean.
            result.add(DialSection(ZaldaRioHeaderBean(appContext.getString(R.string.bought_dial)), true))
            for (bean in bindDialList) {
                // Only dials with charge 2 and is_buy 1 go in the first section, while the second
                // loop adds every dial. With three dials of which one qualifies, result holds 2
                // headers plus 4 dial entries.
                if (bean.charge == 2 && bean.is_buy == 1) {
                    WatchUtils.updateDialStatus(bean)
                    result.add(DialSection(bean, false))
                }
            }
            result.add(DialSection(ZaldaRioHeaderBean(appContext.getString(R.string.downloaded_dial)), true))
            for (bean in bindDialList) {
                WatchUtils.updateDialStatus(bean)
                result.add(DialSection(bean, false))
            }
            dialsLiveData.value = result
        })
    }
}
