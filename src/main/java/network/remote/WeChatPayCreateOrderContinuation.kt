package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Keys must match the server's field names; a HashMap keeps no order, so the order of puts does
 * not shape the body.
 */
suspend fun CoroutineScope.weChatPayCreateOrder(
    token: String,
    dialId: Int,
    productModel: String,
    source: Int,
    total: Float
): Any? =
    ApiClients.apiService.weChatPayCreateOrder(
        HashMap<String, Any>().apply {
            put("token", token)
            ProfileHelper.putInteger(dialId, this, "dial_id")
            put("product_model", productModel)
            ProfileHelper.putInteger(source, this, "source")
            put("total", total)
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
