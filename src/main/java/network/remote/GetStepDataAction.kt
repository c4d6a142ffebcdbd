/*
 * Posts only the token as a JSON body to the step-list endpoint and returns the apiData() value of
 * the result rather than the wrapper itself.
 */
package network.remote

import com.velraro.watch.network.bean.UploadStepResp
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getStepDataAction(token: String): UploadStepResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    return ApiClients.apiService.getStepList(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    ).apiData()
}
