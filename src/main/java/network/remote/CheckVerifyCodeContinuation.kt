/*
 * Sends the mailbox and the verification code together in one JSON object to checkVerifyCode,
 * returning the service call's result directly without unwrapping.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.checkVerifyCode(mailbox: String, verifyCode: String) =
    ApiClients.apiService.checkVerifyCode(
        HashMap<String, Any>().apply {
            put("mailbox", mailbox)
            put("verify_code", verifyCode)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
