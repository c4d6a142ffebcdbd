/*
 * Sends only the token, as a JSON object, through apiService.uploadWearSportData and returns the
 * apiData() value taken from that call's result to the caller.
 */
package network.remote

import com.velraro.watch.network.bean.UploadWearSportResp
import app.json.GsonHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getWearSportDataAction(token: String): UploadWearSportResp {
    val params = HashMap<String, Any>()
    params["token"] = token
    return ApiClients.apiService.uploadWearSportData(
        GsonHolder.gson.toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaType())
    ).apiData()
}
