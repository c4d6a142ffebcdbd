/*
 * Holds LiveData for a dial's details, dial report responses and WeChat or Alipay order results,
 * each filled inside the base launch helper. The dial calls parse the stored user JSON from
 * AppPreferences first. If no user is stored, they skip the request and post nothing. Otherwise
 * they send the token, device source, product model and the user's MAC address to
 * AccountRepository. Payment calls forward their arguments directly. uploadDownloadResult is never
 * assigned here; DialDownloadCallback fills it.
 */
package brilenia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import app.helpers.ExifHelper
import base.BaseViewModel
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.User
import com.velraro.watch.network.bean.WeChatPayCreateOrderResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.AccountRepository

class BrileNiaViewModel(application: Application) : BaseViewModel(application) {

  /**
   * Built on first use, then shared by every request this view model makes.
   */
  private val repository: AccountRepository by lazy {
    AccountRepository()
  }

  // 表盘详情 LiveData
  var dialLiveData = MutableLiveData<DialBean?>()

  // 上传下载结果
  var uploadDownloadResult = MutableLiveData<BaseResp?>()

  // 上传安装结果
  var uploadInstalledResult = MutableLiveData<BaseResp?>()

  // 微信预支付结果
  var weChatOrderResult = MutableLiveData<ApiResult<WeChatPayCreateOrderResp>?>()

  // 支付宝下单结果
  var aliPayOrderResult = MutableLiveData<ApiResult<String>?>()

  /**
   * 获取表盘详情
   */
  fun getBrileNia(dialId: Int) {
    launch({
      val userStr = AppPreferences.userInfo
      // Null or empty stored user info gives no user, so the request is skipped and the LiveData
      // keeps its previous value.
      val user = if (!userStr.isNullOrEmpty()) {
        ExifHelper.fromJson(User::class.java, userStr)
      } else {
        null
      }
      if (user != null) {
        // A missing token is sent as an empty string instead of stopping the request; a missing
        // product model is handled the same way.
        val token = AppPreferences.token ?: ""
        val macAddress = user.mac_address
        // Only the response's data field is posted, so observers receive null whenever that field
        // is null.
        dialLiveData.value = repository.getBrileNia(
            AppPreferences.deviceSource,
            dialId,
            token,
            AppPreferences.deviceProductModel ?: "",
            macAddress
          ).data
      }
    })
  }

  /**
   * 上传已安装表盘
   */
  fun uploadInstalledDial(dialId: Int) {
    launch({
      val userStr = AppPreferences.userInfo
      val user = if (!userStr.isNullOrEmpty()) {
        ExifHelper.fromJson(User::class.java, userStr)
      } else {
        null
      }
      if (user != null) {
        val token = AppPreferences.token ?: ""
        val macAddress = user.mac_address
        // The argument order differs from getBrileNia: dialId comes first, and macAddress comes
        // before the product model.
        uploadInstalledResult.value = repository.uploadInstalledDial(
            dialId,
            AppPreferences.deviceSource,
            token,
            macAddress,
            AppPreferences.deviceProductModel ?: ""
          )
      }
    })
  }

  /**
   * 创建微信预支付订单
   */
  fun weChatPayCreateOrder(
      pay_scene: String,
      product_type: Int,
      customer_name: String,
      card_number: Int,
      card_cost: Float
  ) {
    launch({
      // No stored-user check is made here, and the whole ApiResult is posted, not just its data.
      weChatOrderResult.value = repository.weChatPayCreateOrder(
          pay_scene, product_type, customer_name, card_number, card_cost
        )
    })
  }

  /**
   * 创建支付宝订单
   */
  fun aliPayCreateOrder(
      pay_scene: String,
      product_type: Int,
      customer_name: String,
      card_number: Int,
      card_cost: Float
  ) {
    launch({
      aliPayOrderResult.value = repository.aliPayCreateOrder(
          pay_scene, product_type, customer_name, card_number, card_cost
        )
    })
  }
}
