/*
 * Sends the given token as the only field of a JSON object to autoLogin, returning the call's
 * result with no further handling.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.autoLogin(token: String) =
    ApiClients.apiService.autoLogin(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
