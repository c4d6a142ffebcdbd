package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Only the token is sent, and nothing local is cleared here.
 */
suspend fun CoroutineScope.signOut(token: String): Any? =
    ApiClients.apiService.signOut(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
