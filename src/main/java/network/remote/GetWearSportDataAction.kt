package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getWearSportDataAction(token: String): Any? {
    val params = HashMap<String, Any>()
    params["token"] = token
    return ApiClients.apiService.uploadWearSportData(
        GsonHolder.GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    ).apiData()
}
