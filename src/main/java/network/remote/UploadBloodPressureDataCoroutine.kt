package network.remote

import app.json.GSON
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传血压数据
 */
public suspend fun CoroutineScope.uploadBloodPressureData(
    token: String,
    data: String
): Any? {
    val params = HashMap<String, Any>()
    params["token"] = token
    // If data already holds JSON text, it arrives as one quoted string, not a nested object.
    params["data"] = data

    return ApiClients.apiService.addBloodPressureData(GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
