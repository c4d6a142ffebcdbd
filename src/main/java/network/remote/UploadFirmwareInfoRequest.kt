/*
 * Records watch information on the server. Firmware version, product model, source, device name,
 * MAC address and system type are put into a map with the token under snake_case keys. The map is
 * serialized by the shared Gson into a UTF-8 JSON body and posted through recordFirmwareInfo,
 * whose reply is returned unchanged.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun uploadFirmwareInfo(
    token:String,firmwareVersion:String,productModel:String,
    source:Int,deviceName:String,macAddress:String,systemType:Int) = run {
    val formatUtils = HashMap<String, Any>()
    formatUtils.put("token",token)
    formatUtils.put("firmware_version",firmwareVersion)
    formatUtils.put("product_model",productModel)
    // source and system_type are Ints and become JSON numbers.
    formatUtils.put("source",source)
    formatUtils.put("device_name",deviceName)
    formatUtils.put("mac_address",macAddress)
    formatUtils.put("system_type",systemType)

    val mediaType = "application/json;charset=UTF-8".toMediaType()
    GsonHolder.gson.toJson(formatUtils).run {
        this.toRequestBody(mediaType)
    }.run {
        ApiClients.apiService.recordFirmwareInfo(this)
    }
}

/*
接口名称,记录手表信息
参数：
    *   token       用户标识
    *   firmware_version    固件版本
    *   product_model     产品编号
    *   source   设备来源
    *   device_name     设备信息
    *   mac_address     mac_address
    *   system_type     system_type
*/
