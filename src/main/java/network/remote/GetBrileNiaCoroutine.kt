package network.remote

import app.json.GSON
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
): Any? {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["source"] = source
    params["pro_model"] = proModel
    params["mac_address"] = macAddress
    // dial_id and source are Ints and go out as JSON numbers; the MAC address and model stay
    // strings.
    params["dial_id"] = dialId
    return ApiClients.apiService.getBrileNia(GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
