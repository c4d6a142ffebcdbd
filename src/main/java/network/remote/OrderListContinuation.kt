package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.orderList(token: String, currentPage: Int): Any? =
    ApiClients.apiService.getOrderList(
        HashMap<String, Any>().apply {
            put("token", token)
            // The key is currentpage, with no underscore, unlike the other multiword keys in this
            // package.
            ProfileHelper.putInteger(currentPage, this, "currentpage")
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
