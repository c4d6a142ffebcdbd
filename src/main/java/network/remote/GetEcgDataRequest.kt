/*
 * Fetches the ECG list. The token becomes a one-key JSON object, is posted via getEcgList, and the
 * reply is passed through apiData() as the result.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getEcgData(token: String) =  run {
    val formatUtils = HashMap<String, Any>()
    formatUtils.put("token", token)
    val mediaType = "application/json;charset=UTF-8".toMediaType()
    val gson = GsonHolder.gson
    val requestBody = gson.toJson(formatUtils).toRequestBody(mediaType)
    ApiClients.apiService.getEcgList(requestBody).apiData()
}
