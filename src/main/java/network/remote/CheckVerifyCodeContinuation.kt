package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Pairs the mailbox with the code, under the key verify_code with an underscore.
 */
suspend fun CoroutineScope.checkVerifyCode(mailbox: String, verifyCode: String): Any? =
    ApiClients.apiService.checkVerifyCode(
        HashMap<String, Any>().apply {
            put("mailbox", mailbox)
            put("verify_code", verifyCode)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
