/*
 * Reports a dial installed on a device. Token, MAC address, dial id, source and model fill a map,
 * the receiver of the outer run. The map is serialized to JSON and posted via userInstallDial,
 * whose reply is returned.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun uploadInstalledDial(
    token:String,macAddress:String,dialId:Int,source:Int,proModel:String) = run {
    HashMap<String, Any>().run {
        put("token",token)
        put("mac_address",macAddress)
        put("dial_id",dialId)
        put("source",source)
        put("pro_model",proModel)
        val mediaType = "application/json;charset=UTF-8".toMediaType()
        GsonHolder.gson.toJson(this).run {
            this.toRequestBody(mediaType)
        }.run {
            ApiClients.apiService.userInstallDial(this)
        }
    }
}
