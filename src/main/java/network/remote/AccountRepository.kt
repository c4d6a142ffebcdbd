/*
 * The class holds no state. Every member is a suspend wrapper that moves one package-level request
 * onto the IO dispatcher and hands its result back unchanged to the calling coroutine. Results
 * come in three shapes, exactly as each request returns them: an ApiResult wrapper, a bare
 * response bean or a plain list. Several wrappers take their arguments in a different order from
 * the request they call and reorder them on the way through. The two signatures must therefore be
 * matched by name, not by position.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.network.bean.BindOrUnbindDeviceResp
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.DialMarketListResp
import com.velraro.watch.network.bean.DortaNixResp
import com.velraro.watch.network.bean.FeedbackCategoryResp
import com.velraro.watch.network.bean.FirmwareUpdateResp
import com.velraro.watch.network.bean.LoginResp
import com.velraro.watch.network.bean.OrderListResp
import com.velraro.watch.network.bean.PrayerResp
import com.velraro.watch.network.bean.RegisterResp
import com.velraro.watch.network.bean.UpdateUserResp
import com.velraro.watch.network.bean.UploadBloodPressureResp
import com.velraro.watch.network.bean.UploadEcgResp
import com.velraro.watch.network.bean.UploadTemperatureResp
import com.velraro.watch.network.bean.WeChatPayCreateOrderResp
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The view models' gateway to the backend: each member runs one request of this package on
 * Dispatchers.IO, taking its arguments in the order the view models pass them.
 */
class AccountRepository {

    /**
     * Inside withContext the explicit this is the CoroutineScope, so this.autoLogin resolves to a
     * function taking that scope as receiver, not to this member. The same holds for every
     * this-qualified call below.
     */
    suspend fun autoLogin(token: String): ApiResult<LoginResp> =
        withContext(Dispatchers.IO) { this.autoLogin(token) }

    suspend fun login(mailbox: String, password: String): ApiResult<LoginResp> =
        withContext(Dispatchers.IO) { this.login(mailbox, password) }

    suspend fun touristLogin(uuid: String): ApiResult<LoginResp> =
        withContext(Dispatchers.IO) { this.touristLogin(uuid) }

    suspend fun register(mailbox: String, password: String): ApiResult<RegisterResp> =
        withContext(Dispatchers.IO) { this.register(mailbox, password) }

    /**
     * The request has a different name, so the bare call cannot reach this member.
     */
    suspend fun verifyCode(mailbox: String): BaseResp =
        withContext(Dispatchers.IO) { verifyCodeAction(mailbox) }

    suspend fun checkVerifyCode(mailbox: String, verifyCode: String): BaseResp =
        withContext(Dispatchers.IO) { this.checkVerifyCode(mailbox, verifyCode) }

    /**
     * UpdatePassword, with its capital U, forwards to the request named updatePassword.
     */
    suspend fun UpdatePassword(mailbox: String, password: String): BaseResp =
        withContext(Dispatchers.IO) { this.updatePassword(mailbox, password) }

    suspend fun updateUser(token: String, field: String, value: String): ApiResult<UpdateUserResp> =
        withContext(Dispatchers.IO) { this.updateUser(token, field, value) }

    suspend fun signOut(token: String): BaseResp =
        withContext(Dispatchers.IO) { this.signOut(token) }

    suspend fun cancelUser(token: String): BaseResp =
        withContext(Dispatchers.IO) { this.cancelUser(token) }

    suspend fun getBloodPressureData(token: String): UploadBloodPressureResp =
        withContext(Dispatchers.IO) { this.getBloodPressureData(token) }

    suspend fun getBodyTemperatureData(token: String): UploadTemperatureResp =
        withContext(Dispatchers.IO) { this.getBodyTemperatureData(token) }

    /**
     * The package prefix selects the package-level getEcgData. Written bare, the call would match
     * this member's own one-String signature.
     */
    suspend fun getEcgData(token: String): UploadEcgResp =
        withContext(Dispatchers.IO) { network.remote.getEcgData(token) }

    /**
     * The request takes token and macAddress first, then dialType, currentPage and source;
     * proModel stays last.
     */
    suspend fun getDialList(
        dialType: Int, currentPage: Int, source: Int, token: String, macAddress: String, proModel: String
    ): List<DialBean> =
        withContext(Dispatchers.IO) { this.getDialList(token, macAddress, dialType, currentPage, source, proModel) }

    suspend fun getDialMarketListCoroutine(
        source: Int, token: String, macAddress: String, proModel: String
    ): DialMarketListResp =
        withContext(Dispatchers.IO) { this.getDialMarketList(token, macAddress, source, proModel) }

    /**
     * The arguments are reordered for the request: token, source, proModel, macAddress, with
     * dialId last.
     */
    suspend fun getBrileNia(
        source: Int, dialId: Int, token: String, proModel: String, macAddress: String
    ): ApiResult<DialBean> =
        withContext(Dispatchers.IO) { this.getBrileNia(token, source, proModel, macAddress, dialId) }

    suspend fun getMyDialRequest(source: Int, token: String, macAddress: String, proModel: String): List<DialBean> =
        withContext(Dispatchers.IO) { getMyDial(token, macAddress, source, proModel) }

    suspend fun getFirmwareUpdateRequest(
        token: String, versionCode: String, source: Int, productModel: String, adaptationNumber: String
    ): ApiResult<FirmwareUpdateResp> =
        withContext(Dispatchers.IO) { getFirmwareUpdate(token, versionCode, source, productModel, adaptationNumber) }

    /**
     * This call is package-qualified too. The request takes token first, then page and type, and
     * the time range keeps its start-then-end order.
     */
    suspend fun getDortaNix(currentpage: Int, type: Int, startTime: Long, endTime: Long, token: String): DortaNixResp =
        withContext(Dispatchers.IO) { network.remote.getDortaNix(token, currentpage, type, startTime, endTime) }

    suspend fun bindOrUnbindDeviceContinuation(
        status: Int, token: String, deviceName: String, macAddress: String
    ): ApiResult<BindOrUnbindDeviceResp> =
        withContext(Dispatchers.IO) { this.bindOrUnbindDevice(status, token, deviceName, macAddress) }

    /**
     * All eight values pass straight through, in declaration order, to uploadDortaNix.
     */
    suspend fun uploadDortaNixCoroutine(
        token: String, type: Int, sportTime: Int, kilometers: Int, duration: Int, calorie: Int, pace: Int,
        trajectory: String
    ): BaseResp =
        withContext(Dispatchers.IO) { uploadDortaNix(token, type, sportTime, kilometers, duration, calorie, pace, trajectory) }

    /**
     * No token is taken; the date and coordinates go unchanged to prayerTimeTask.
     */
    suspend fun getPrayerTimesByAddress(date: String, latitude: Double, longitude: Double, method: Int): PrayerResp =
        withContext(Dispatchers.IO) { prayerTimeTask(date, latitude, longitude, method) }

    /**
     * requestPelbeRia calls the request named orderList with the same two arguments.
     */
    suspend fun requestPelbeRia(token: String, currentPage: Int): ApiResult<OrderListResp> =
        withContext(Dispatchers.IO) { this.orderList(token, currentPage) }

    /**
     * This call is package-qualified, with token and macAddress moved to the front of the argument
     * list.
     */
    suspend fun uploadInstalledDial(dialId: Int, source: Int, token: String, macAddress: String, proModel: String): BaseResp =
        withContext(Dispatchers.IO) { network.remote.uploadInstalledDial(token, macAddress, dialId, source, proModel) }

    suspend fun uploadDownloadDial(dialId: Int, source: Int, token: String, macAddress: String, proModel: String): BaseResp =
        withContext(Dispatchers.IO) { this.uploadDownloadDial(token, macAddress, dialId, source, proModel) }

    /**
     * total is a Float amount, passed unchanged after source.
     */
    suspend fun weChatPayCreateOrder(
        token: String, dialId: Int, productModel: String, source: Int, total: Float
    ): ApiResult<WeChatPayCreateOrderResp> =
        withContext(Dispatchers.IO) { this.weChatPayCreateOrder(token, dialId, productModel, source, total) }

    /**
     * Unlike weChatPayCreateOrder, this returns ApiResult<String>; the arguments go in the same
     * order to aliPayCreateOrderAction.
     */
    suspend fun aliPayCreateOrder(token: String, dialId: Int, productModel: String, source: Int, total: Float): ApiResult<String> =
        withContext(Dispatchers.IO) { aliPayCreateOrderAction(token, dialId, productModel, source, total) }

    suspend fun uploadEcgData(token: String, data: String): BaseResp =
        withContext(Dispatchers.IO) { this.uploadEcgData(token, data) }

    suspend fun getFeedbackCategory(token: String): ApiResult<List<FeedbackCategoryResp>> =
        withContext(Dispatchers.IO) { network.remote.getFeedbackCategory(token) }

    suspend fun uploadFeedback(
        categoryId: Int, systemType: Int, token: String, contents: String, contact: String, appVersion: String,
        firmwareVersion: String, files: List<LocalMedia>, withCrashLog: Boolean
    ): BaseResp =
        withContext(Dispatchers.IO) {
            // The request takes token first and contact before contents, the reverse of this
            // wrapper's order, so the two strings must not be confused at a call site.
            network.remote.uploadFeedback(
                token, categoryId, contact, contents, systemType, appVersion, firmwareVersion, files, withCrashLog
            )
        }
}
