package network.remote

import app.json.GSON
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public suspend fun CoroutineScope.updateUser(
    token: String,
    field: String,
    value: String
): Any? {
    // Each call changes one field; its name travels as the value of "field", not as a key.
    val params = HashMap<String, Any>()
    params["token"] = token
    params["field"] = field
    params["value"] = value

    return ApiClients.apiService.updateUser(GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
