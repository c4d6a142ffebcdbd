/*
 * Uploads heart-rate data by posting token and data as JSON to addHeartRateData and returning the
 * reply. Because data is a String, any JSON it holds is sent escaped inside a string.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun uploadHeartRateData(token:String,data:String) = run {
    val formatUtils = HashMap<String, Any>()
    formatUtils.put("token",token)
    formatUtils.put("data",data)

    val mediaType = "application/json;charset=UTF-8".toMediaType()
    GsonHolder.gson.toJson(formatUtils).run {
        this.toRequestBody(mediaType)
    }.run {
        ApiClients.apiService.addHeartRateData(this)
    }
}
