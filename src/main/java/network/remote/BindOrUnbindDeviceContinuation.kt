package network.remote

import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope

/**
 * One call serves both binding and unbinding, and the status value is the only field that tells
 * the two apart.
 */
suspend fun CoroutineScope.bindOrUnbindDevice(
    status: Int,
    token: String,
    deviceName: String,
    macAddress: String
): Any? =
    ApiClients.apiService.bindOrUnbindDevice(
        HashMap<String, Any>().apply {
            put("token", token)
            put("device_name", deviceName)
            put("mac_address", macAddress)
            ProfileHelper.putInteger(status, this, "status")
        }.let { qf.c0_2.c(qf.t_2.b("application/json;charset=UTF-8"), GsonHolder.GSON.h(it)) }
    )
