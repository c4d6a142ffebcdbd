/*
 * Requests the pressure list by posting the token as a JSON object body. It returns the payload
 * that apiData extracts from the response.
 */
package network.remote

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.json.GsonHolder

suspend fun pressureDataTask(
    token: String,
) = run {
    val hashMap = HashMap<String, Any>()
    hashMap["token"] = token
    val mediaType = "application/json;charset=UTF-8".toMediaType()
    // For example, the token abc gives the body {"token":"abc"}.
    val body = GsonHolder.gson.toJson(hashMap).toRequestBody(mediaType)
    ApiClients.apiService.getPressureList(body).apiData()
}
