/*
 * Uploads pressure data as a JSON body holding the token and the given string. For example, json
 * [1] with token t gives {"token":"t","data":"[1]"}, so data is an escaped string, not a nested
 * array.
 */
package network.remote

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.json.GsonHolder

suspend fun uploadPressureTask(
    token: String,
    json: String
) = run {
    val hashMap = HashMap<String, Any>()
    hashMap["token"] = token
    hashMap["data"] = json

    val mediaType = "application/json;charset=UTF-8".toMediaType()
    val body = GsonHolder.gson.toJson(hashMap).toRequestBody(mediaType)
    ApiClients.apiService.addPressureData(body)
}
