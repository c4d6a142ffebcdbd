/*
 * Sends a token-only JSON body to cancelAccount and returns that call's result unchanged. Unlike
 * the data queries, it applies no apiData step.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.cancelUser(token: String) =
    ApiClients.apiService.cancelAccount(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
