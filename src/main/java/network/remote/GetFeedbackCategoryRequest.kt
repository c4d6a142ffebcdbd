/*
 * Requests feedback categories by posting the token as a one-key JSON body to
 * getFeedbackCategories. Unlike the fetches that call apiData(), it returns the raw service reply.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getFeedbackCategory(token:String) = run {
    val formatUtils = HashMap<String, Any>()
    formatUtils.put("token",token)
    val mediaType = "application/json;charset=UTF-8".toMediaType()
    val gson = GsonHolder.gson
    gson.toJson(formatUtils).run {
        this.toRequestBody(mediaType)
    }.run {
        ApiClients.apiService.getFeedbackCategories(this)
    }
}
