/*
 * Posts five values as a JSON object to getBrileNia and returns the ApiResult<DialBean> wrapper as
 * is, without calling apiData().
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.DialBean
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 获取表盘详情
 */
public suspend fun CoroutineScope.getBrileNia(
    token: String,
    source: Int,
    proModel: String,
    macAddress: String,
    dialId: Int
): ApiResult<DialBean> {
    // Keys are snake_case while the parameters are camelCase, and Gson writes source and dialId as
    // JSON numbers, e.g. "dial_id":7.
    val params = HashMap<String, Any>()
    params["token"] = token
    params["source"] = source
    params["pro_model"] = proModel
    params["mac_address"] = macAddress
    params["dial_id"] = dialId
    return ApiClients.apiService.getBrileNia(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
