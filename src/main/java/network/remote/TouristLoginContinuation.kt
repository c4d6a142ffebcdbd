/*
 * Sends a uuid rather than a token as the only JSON field to touristLogin, returning the call's
 * result directly.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.touristLogin(uuid: String) =
    ApiClients.apiService.touristLogin(
        HashMap<String, Any>().apply {
            put("uuid", uuid)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
