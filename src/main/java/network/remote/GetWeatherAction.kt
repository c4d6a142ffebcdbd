/*
 * Posts the token together with longitude and latitude, all passed through as strings, in a single
 * JSON body to the weather endpoint, and returns the ApiResult unchanged for the caller to check.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.WeatherResp
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getWeatherAction(token: String, longitude: String, latitude: String): ApiResult<WeatherResp> {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["longitude"] = longitude
    params["latitude"] = latitude
    return ApiClients.apiService.getWeather(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
