/*
 * Sends a sport record to reportRecord as a JSON body and returns its BaseResp directly, with no
 * apiData() step.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

suspend fun uploadDortaNix(
    token: String,
    type: Int,
    sportTime: Int,
    kilometers: Int,
    duration: Int,
    calorie: Int,
    pace: Int,
    trajectory: String) = ApiClients.apiService.reportRecord(
    RequestBody.create(
        "application/json;charset=UTF-8".toMediaTypeOrNull(),
        GsonHolder.gson.toJson(HashMap<String, Any>().apply {
            put("token", token)
            put("type", type)
            put("sport_time", sportTime)
            put("kilometers", kilometers)
            put("duration", duration)
            put("calorie", calorie)
            put("pace", pace)
            // trajectory is added as a String, so Gson writes it as a quoted JSON string value
            // rather than as nested JSON.
            put("trajectory", trajectory)
        })
    )
)
