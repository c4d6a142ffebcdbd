/*
 * Wraps the token in a JSON body and calls getBloodOxygenList, then applies apiData to the
 * response, so callers receive whatever apiData returns.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.getBloodOxygenData(token: String) =
    ApiClients.apiService.getBloodOxygenList(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    ).apiData()
