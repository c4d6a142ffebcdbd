/*
 * Collects the token, dial id, product model, source and total into one JSON body and passes it to
 * weChatPayCreateOrder, returning its result unchanged.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.weChatPayCreateOrder(
    token: String,
    dialId: Int,
    productModel: String,
    source: Int,
    total: Float
) =
    ApiClients.apiService.weChatPayCreateOrder(
        HashMap<String, Any>().apply {
            put("token", token)
            // The integer fields dial_id and source go through ProfileHelper.putInteger, while the
            // strings and the total use put directly.
            ProfileHelper.putInteger(dialId, this, "dial_id")
            put("product_model", productModel)
            ProfileHelper.putInteger(source, this, "source")
            // Gson writes the Float total as a JSON number, so 9.9f becomes 9.9.
            put("total", total)
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
