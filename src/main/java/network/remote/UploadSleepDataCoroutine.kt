/*
 * Posts the token and a data string as JSON to addSleepData and returns its BaseResp unchanged.
 * data is written as a JSON string value, not as nested JSON.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

suspend fun uploadSleepData(
    token: String,
    data: String) = ApiClients.apiService.addSleepData(
    RequestBody.create(
        "application/json;charset=UTF-8".toMediaTypeOrNull(),
        GsonHolder.gson.toJson(HashMap<String, Any>().apply {
            put("token", token)
            put("data", data)
        })
    )
)
