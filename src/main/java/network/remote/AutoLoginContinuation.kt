package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Sends only the token, in a body declared as UTF-8 JSON.
 */
suspend fun CoroutineScope.autoLogin(token: String): Any? =
    ApiClients.apiService.autoLogin(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
