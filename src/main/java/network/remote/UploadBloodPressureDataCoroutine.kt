/*
 * Posts the token and a data string as JSON to addBloodPressureData and returns its BaseResp
 * without apiData().
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传血压数据
 */
public suspend fun CoroutineScope.uploadBloodPressureData(
    token: String,
    data: String
): BaseResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    // data goes out as one JSON string value: a caller passing "[1,2]" sends "data":"[1,2]".
    params["data"] = data

    return ApiClients.apiService.addBloodPressureData(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
