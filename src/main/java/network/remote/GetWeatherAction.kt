package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getWeatherAction(token: String, longitude: String, latitude: String): Any? {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["longitude"] = longitude
    params["latitude"] = latitude
    return ApiClients.apiService.getWeather(
        GsonHolder.GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
