package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getTypeTotalKiloAction(token: String): Any? {
    val params = HashMap<String, Any>()
    params["token"] = token
    return ApiClients.apiService.getTypeTotalKilo(
        GsonHolder.GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
