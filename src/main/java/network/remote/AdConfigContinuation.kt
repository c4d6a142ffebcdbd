/*
 * Turns a map into a JSON request body and hands it to getExtend, returning that call's result as
 * is.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.getAdConfig(source: Int) =
    ApiClients.apiService.getExtend(
        HashMap<String, Any>().apply {
            // The source value goes through ProfileHelper.putInteger with key "source" rather than
            // a plain put.
            ProfileHelper.putInteger(source, this, "source")
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
