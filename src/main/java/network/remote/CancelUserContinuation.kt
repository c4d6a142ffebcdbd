package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * This calls cancelAccount with only the token, despite the function's name.
 */
suspend fun CoroutineScope.cancelUser(token: String): Any? =
    ApiClients.apiService.cancelAccount(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
