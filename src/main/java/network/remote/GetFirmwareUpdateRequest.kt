/*
 * Asks the server for a firmware update. The five arguments go into a map under snake_case keys,
 * become a UTF-8 JSON body via the shared Gson, and are posted through firmwareUpdate, whose reply
 * is returned unchanged.
 */
package network.remote

import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getFirmwareUpdate(
    token:String,
    versionCode:String,
    source:Int,
    productModel:String,
    adaptationNumber:String) = run {
    val formatUtils = HashMap<String, Any>()
    formatUtils.put("token",token)
    formatUtils.put("version_code",versionCode)
    // Gson writes source as a JSON number, not a string.
    formatUtils.put("source",source)
    formatUtils.put("product_model",productModel)
    formatUtils.put("adaptation_number",adaptationNumber)

    val mediaType = "application/json;charset=UTF-8".toMediaType()
    GsonHolder.gson.toJson(formatUtils).run {
        this.toRequestBody(mediaType)
    }.run {
        ApiClients.apiService.firmwareUpdate(this)
    }
}
/*
接口名称,固件更新
参数：
    *   token           用户标识
    *   version_code    版本号
    *   source          设备来源
    *   product_model   产品型号
    *   adaptation_number  适配编号
*/
