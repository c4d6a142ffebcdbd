/*
 * Uses the same mailbox-and-password body as login but sends it to registerUser. The result is
 * returned without further processing.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.register(mailbox: String, password: String) =
    ApiClients.apiService.registerUser(
        HashMap<String, Any>().apply {
            put("mailbox", mailbox)
            put("password", password)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
