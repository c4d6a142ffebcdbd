/*
 * Posts a JSON body holding only the token to getSleepList and returns what apiData() yields for
 * the ApiResult.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

suspend fun getSleepData(token: String) = ApiClients.apiService.getSleepList(
    RequestBody.create(
        "application/json;charset=UTF-8".toMediaTypeOrNull(),
        GsonHolder.gson.toJson(HashMap<String, Any>().apply {
            put("token", token)
        })
    )
).apiData()
