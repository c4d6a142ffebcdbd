/*
 * Requests one page of orders by sending the token and the page number as JSON to getOrderList,
 * returning that call's result.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.orderList(token: String, currentPage: Int) =
    ApiClients.apiService.getOrderList(
        HashMap<String, Any>().apply {
            put("token", token)
            // The page number is stored under the all-lowercase key currentpage through
            // ProfileHelper.putInteger.
            ProfileHelper.putInteger(currentPage, this, "currentpage")
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
