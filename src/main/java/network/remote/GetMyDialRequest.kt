/*
 * Fetches dials for one device. Token, MAC address, source and model fill a map, which is
 * serialized to JSON, posted via getMyDial, and passed through apiData().
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getMyDial(token:String,macAddress:String,source:Int,proModel:String) = run {
    HashMap<String, Any>().run {
        put("token",token)
        put("mac_address",macAddress)
        put("source",source)
        put("pro_model",proModel)
        val mediaType = "application/json;charset=UTF-8".toMediaType()
        // Here this is the map, the receiver of the enclosing run.
        GsonHolder.gson.toJson(this).run {
            this.toRequestBody(mediaType)
        }.run {
            ApiClients.apiService.getMyDial(this).apiData()
        }
    }
}
