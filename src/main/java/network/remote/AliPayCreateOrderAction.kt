/*
 * Builds a JSON order-creation request from the caller's token, dial id, product model, source and
 * total, posts it through the shared API service without any local checks, and returns the
 * resulting ApiResult unchanged.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun aliPayCreateOrderAction(token: String, dialId: Int, productModel: String, source: Int, total: Float): ApiResult<String> {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["dial_id"] = dialId
    params["product_model"] = productModel
    params["source"] = source
    params["total"] = total
    return ApiClients.apiService.aliPayCreateOrder(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
