/*
 * Posts the token, MAC address, dial id, source and model as JSON to downloadUserDial, returning
 * its BaseResp directly.
 */
package network.remote

import com.velraro.watch.network.bean.BaseResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传已下载表盘
 */
public suspend fun CoroutineScope.uploadDownloadDial(
    token: String,
    macAddress: String,
    dialId: Int,
    source: Int,
    proModel: String
): BaseResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    params["mac_address"] = macAddress
    // dialId and source are Ints, so for dialId 12 the body holds "dial_id":12 rather than a
    // string.
    params["dial_id"] = dialId
    params["source"] = source
    params["pro_model"] = proModel

    return ApiClients.apiService.downloadUserDial(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
