/*
 * Posts the token and the data string to addBodyTemperatureData as one JSON object, where the data
 * becomes an escaped string value, and returns the BaseResp as received.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun uploadTemperatureDataAction(token: String, data: String): BaseResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["data"] = data
    return ApiClients.apiService.addBodyTemperatureData(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
