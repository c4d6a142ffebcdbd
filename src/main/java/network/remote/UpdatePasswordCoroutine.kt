package network.remote

import app.json.GSON
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public suspend fun CoroutineScope.updatePassword(
    mailbox: String,
    password: String
): Any? {
    // Keys become the JSON field names exactly as written; the password goes in the request body.
    val params = HashMap<String, Any>()
    params["mailbox"] = mailbox
    params["password"] = password
    return ApiClients.apiService.updatePassword(GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
