/*
 * Sends the session token as a one-field JSON object to signOut and returns the call's result
 * without unwrapping it.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.signOut(token: String) =
    ApiClients.apiService.signOut(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
