package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The body is the same as login's, and only the endpoint differs. No password checks happen here.
 */
suspend fun CoroutineScope.register(mailbox: String, password: String): Any? =
    ApiClients.apiService.registerUser(
        HashMap<String, Any>().apply {
            put("mailbox", mailbox)
            put("password", password)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
