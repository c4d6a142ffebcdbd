/*
 * Posts the token and an ECG data string as JSON to addEcgData and returns its BaseResp unchanged.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传心电数据
 */
public suspend fun CoroutineScope.uploadEcgData(
    token: String,
    data: String
): BaseResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["data"] = data

    // The body uses application/json;charset=UTF-8 as its content type, the same as the other
    // upload calls.
    return ApiClients.apiService.addEcgData(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
