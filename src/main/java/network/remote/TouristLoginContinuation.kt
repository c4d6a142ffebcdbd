package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.touristLogin(uuid: String): Any? =
    ApiClients.apiService.touristLogin(
        HashMap<String, Any>().apply {
            // Tourist login sends a uuid instead of a token or credentials.
            put("uuid", uuid)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
