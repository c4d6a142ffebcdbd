/*
 * Wraps the token in a JSON object, posts it to the type-total-kilo endpoint and returns the
 * ApiResult as it arrives, so callers handle success and failure themselves.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.TypeTotalkiloResp
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getTypeTotalKiloAction(token: String): ApiResult<TypeTotalkiloResp> {
    val params = HashMap<String, Any>()
    params["token"] = token
    return ApiClients.apiService.getTypeTotalKilo(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
