/*
 * Posts token, source, model, MAC address, device name and adaptation number as JSON to
 * getDeviceConfig, returning the ApiResult wrapper without calling apiData().
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.DeviceConfigResp
import app.json.GsonHolder
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 获取设备配置信息
 */
public suspend fun CoroutineScope.getDeviceConfig(
    token: String,
    source: Int,
    proModel: String,
    macAddress: String,
    deviceName: String,
    adaptationNumber: String
): ApiResult<DeviceConfigResp> {
    // Only source is an Int here, so it serializes as a JSON number, and the other five values
    // become JSON strings.
    val params = HashMap<String, Any>()
    params["token"] = token
    params["source"] = source
    params["pro_model"] = proModel
    params["mac_address"] = macAddress
    params["device_name"] = deviceName
    params["adaptation_number"] = adaptationNumber
    return ApiClients.apiService.getDeviceConfig(GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType()));
}
