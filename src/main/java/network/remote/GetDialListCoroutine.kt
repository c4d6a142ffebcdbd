/*
 * Fetches one page of dials: six values are posted as JSON to getDialList, and the reply goes
 * through apiData(), so the caller receives a plain List<DialBean>.
 */
package network.remote

import com.velraro.watch.network.bean.DialBean
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 获取表盘列表
 */
public suspend fun CoroutineScope.getDialList(
    token: String,
    macAddress: String,
    dialType: Int,
    currentPage: Int,
    source: Int,
    proModel: String
): List<DialBean> {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["mac_address"] = macAddress
    params["type"] = dialType
    // currentPage is sent under the key "currentpage", with no underscore, unlike the other
    // snake_case keys.
    params["currentpage"] = currentPage
    params["source"] = source
    params["pro_model"] = proModel
    return ApiClients.apiService.getDialList(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()))
        .apiData()
}
