/*
 * Packs the token, device name, MAC address and status into one JSON body and passes it to
 * bindOrUnbindDevice, returning that call's result.
 */
package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

suspend fun CoroutineScope.bindOrUnbindDevice(
    status: Int,
    token: String,
    deviceName: String,
    macAddress: String
) =
    ApiClients.apiService.bindOrUnbindDevice(
        HashMap<String, Any>().apply {
            put("token", token)
            put("device_name", deviceName)
            put("mac_address", macAddress)
            // Status is the only field here that goes through ProfileHelper.putInteger instead of
            // put. HashMap does not keep insertion order, so JSON key order is not fixed.
            ProfileHelper.putInteger(status, this, "status")
        }.let { RequestBody.create("application/json;charset=UTF-8".toMediaType(), GsonHolder.gson.toJson(it)) }
    )
