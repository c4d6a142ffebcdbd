package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Mailbox and password go into the body as given, with no trimming or checks.
 */
suspend fun CoroutineScope.login(mailbox: String, password: String): Any? =
    ApiClients.apiService.login(
        HashMap<String, Any>().apply {
            put("mailbox", mailbox)
            put("password", password)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
