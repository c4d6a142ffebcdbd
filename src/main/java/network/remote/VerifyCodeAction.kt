package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun verifyCodeAction(mailbox: String): Any? {
    val params = HashMap<String, Any>()
    params["mailbox"] = mailbox
    return ApiClients.apiService.verifyCode(
        GsonHolder.GSON.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
