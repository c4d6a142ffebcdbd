/*
 * Posts the token and a data string as JSON to addBloodOxygenData and returns its BaseResp.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传血氧数据
 */
public suspend fun CoroutineScope.uploadBloodOxygenData(
    token: String,
    data: String
): BaseResp {

    val params = HashMap<String, Any>()
    params["token"] = token
    // data is embedded as a JSON string, so any JSON it contains is escaped, not nested.
    params["data"] = data
    return ApiClients.apiService.addBloodOxygenData(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
