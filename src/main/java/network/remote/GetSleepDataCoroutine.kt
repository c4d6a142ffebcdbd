package network.remote

import json.GSON
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Posts {"token": token} as JSON, and the ApiResult is passed through apiData().
 */
suspend fun getSleepData(token: String) = service.getSleepList(
    RequestBody.create(
        "application/json;charset=UTF-8".toMediaTypeOrNull(),
        GSON.toJson(HashMap<String, Any>().apply {
            put("token", token)
        })
    )
).apiData()
