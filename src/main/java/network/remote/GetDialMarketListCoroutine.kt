package network.remote

import com.velraro.watch.network.bean.DialMarketListResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 获取表盘市场列表
 */
public suspend fun CoroutineScope.getDialMarketList(
    token: String,
    macAddress: String,
    source: Int,
    proModel: String
): DialMarketListResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["mac_address"] = macAddress
    params["source"] = source
    params["pro_model"] = proModel
    // The market list comes from getGarneVik, and apiData() is applied before the result
    // reaches the caller.
    return ApiClients.apiService.getGarneVik(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()))
        .apiData()
}
