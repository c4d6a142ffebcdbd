package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * As with the blood oxygen call, the response passes through apiData before it is returned.
 */
suspend fun CoroutineScope.getBloodPressureData(token: String): Any? =
    ApiClients.apiService.getBloodPressureList(
        HashMap<String, Any>().apply {
            put("token", token)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    ).apiData()
