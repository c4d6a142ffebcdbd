/*
 * Posts only the mailbox value as JSON to the verification-code endpoint and returns the BaseResp.
 * Unlike the other calls here, it sends no token.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun verifyCodeAction(mailbox: String): BaseResp {
    val params = HashMap<String, Any>()
    params["mailbox"] = mailbox
    return ApiClients.apiService.verifyCode(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    )
}
