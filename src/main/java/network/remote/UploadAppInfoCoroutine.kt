/*
 * Posts the token, version code and system type as JSON to recordAppInfo and returns its BaseResp
 * as is.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 记录用户访问的应用的版本号
 */
public suspend fun CoroutineScope.uploadAppInfo(
    token: String,
    versionCode: String,
    systemType: Int
): BaseResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    // versionCode is a String, so it is sent as a JSON string, while systemType goes out as a
    // number.
    params["version_code"] = versionCode
    params["system_type"] = systemType
    return ApiClients.apiService.recordAppInfo(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
