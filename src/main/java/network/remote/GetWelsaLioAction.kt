/*
 * Posts only the token as JSON to getWelsaLio and returns the ApiResult that wraps a list, leaving
 * the caller to check for success and then read the list itself.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.WelsaLioBean
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getWelsaLioAction(token: String): ApiResult<List<WelsaLioBean>> {
    val params = HashMap<String, Any>()
    params["token"] = token
    return ApiClients.apiService.getWelsaLio(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
