package network.remote

import app.json.GSON
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public suspend fun CoroutineScope.getBodyTemperatureData(token: String): Any? {
    val params = HashMap<String, Any>()
    params["token"] = token

    val bodyTemperatureListResultBeanResults = ApiClients.apiService
        .getBodyTemperatureList(GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()))
    // Unlike the upload calls, the response goes through apiData() here instead of being returned
    // as received.
    return bodyTemperatureListResultBeanResults
        .apiData()
}
