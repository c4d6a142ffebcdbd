/*
 * Sends a mailbox and a new password as a two-key JSON object to updatePassword and returns its
 * BaseResp directly; unlike the other calls here, no token is sent.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public suspend fun CoroutineScope.updatePassword(
    mailbox: String,
    password: String
): BaseResp {
    val params = HashMap<String, Any>()
    params["mailbox"] = mailbox
    params["password"] = password
    return ApiClients.apiService.updatePassword(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
