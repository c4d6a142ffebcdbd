/*
 * Posts the sport-record query as a JSON body to sportData and returns the result of apiData() on
 * the ApiResult.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

suspend fun getDortaNix(
    token: String,
    currentpage: Int,
    type: Int,
    startTime: Long,
    endTime: Long) = ApiClients.apiService.getSportData(
    RequestBody.create(
        "application/json;charset=UTF-8".toMediaTypeOrNull(),
        GsonHolder.gson.toJson(HashMap<String, Any>().apply {
            put("token", token)
            put("currentpage", currentpage)
            put("type", type)
            // Non-positive times are left out of the JSON, so passing 0 drops that bound from the
            // request.
            if (startTime > 0) put("start_time", startTime)
            if (endTime > 0) put("end_time", endTime)
        })
    )
).apiData()
