/*
 * Posts a token with one field/value string pair to updateUser as JSON and returns the
 * ApiResult<UpdateUserResp> unchanged; each body carries only one field key, so setting several
 * takes one call per pair.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.UpdateUserResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public suspend fun CoroutineScope.updateUser(
    token: String,
    field: String,
    value: String
): ApiResult<UpdateUserResp> {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["field"] = field
    params["value"] = value

    return ApiClients.apiService.updateUser(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
