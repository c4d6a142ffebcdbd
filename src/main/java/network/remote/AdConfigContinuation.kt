package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * This calls getExtend, and unlike most calls here it sends no token, only source.
 */
suspend fun CoroutineScope.getAdConfig(source: Int): Any? =
    ApiClients.apiService.getExtend(
        HashMap<String, Any>().apply {
            ProfileHelper.putInteger(source, this, "source")
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
