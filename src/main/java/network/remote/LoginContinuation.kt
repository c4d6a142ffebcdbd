/*
 * Builds a JSON body holding the mailbox and password and passes it to the login endpoint. The
 * response is returned as received, with no apiData step.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.login(mailbox: String, password: String) =
    ApiClients.apiService.login(
        HashMap<String, Any>().apply {
            put("mailbox", mailbox)
            put("password", password)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
