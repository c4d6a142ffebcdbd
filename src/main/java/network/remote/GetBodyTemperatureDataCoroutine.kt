/*
 * Posts a token to getBodyTemperatureList as a JSON body and returns the response after apiData(),
 * typed as UploadTemperatureResp.
 */
package network.remote

import com.velraro.watch.network.bean.UploadTemperatureResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public suspend fun CoroutineScope.getBodyTemperatureData(token: String): UploadTemperatureResp {
    val params = HashMap<String, Any>()
    params["token"] = token

    // With token "abc" the body sent is {"token":"abc"}, with content type
    // application/json;charset=UTF-8.
    val bodyTemperatureListResultBeanResults = ApiClients.apiService
        .getBodyTemperatureList(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()))
    return bodyTemperatureListResultBeanResults
        .apiData()
}
