/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, all of them POST. Most take
 * a prebuilt RequestBody that Retrofit sends unchanged, so the caller (such as the JSON helpers in
 * this package) chooses the fields and the content type. The multipart methods take a list of
 * parts instead. Methods typed BaseResp declare no payload type, while ApiResult<T> ones carry T.
 * Paths have no leading slash, so each resolves relative to the client's base URL, including its
 * path.
 */
package network.remote

import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.AdConfigResp
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.network.bean.BindOrUnbindDeviceResp
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.DialMarketListResp
import com.velraro.watch.network.bean.FeedbackCategoryResp
import com.velraro.watch.network.bean.FirmwareUpdateResp
import com.velraro.watch.network.bean.LoginResp
import com.velraro.watch.network.bean.OrderListResp
import com.velraro.watch.network.bean.RegisterResp
import com.velraro.watch.network.bean.DortaNixResp
import com.velraro.watch.network.bean.TypeTotalkiloResp
import com.velraro.watch.network.bean.UpdateUserResp
import com.velraro.watch.network.bean.UploadBloodOxygenResp
import com.velraro.watch.network.bean.UploadBloodPressureResp
import com.velraro.watch.network.bean.UploadEcgResp
import com.velraro.watch.network.bean.UploadHeartResp
import com.velraro.watch.network.bean.UploadHrvResp
import com.velraro.watch.network.bean.UploadPicResp
import com.velraro.watch.network.bean.UploadPressureResp
import com.velraro.watch.network.bean.UploadSleepResp
import com.velraro.watch.network.bean.UploadStepResp
import com.velraro.watch.network.bean.UploadTemperatureResp
import com.velraro.watch.network.bean.UploadWearSportResp
import com.velraro.watch.network.bean.WelsaLioBean
import com.velraro.watch.network.bean.WeChatPayCreateOrderResp
import com.velraro.watch.network.bean.WeatherResp
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Every method must be called from a coroutine. For a suspend Retrofit method returning a body
 * type, a non-2xx response is thrown as an HttpException rather than returned.
 */
interface RemoteApi {
    // 检测验证码
    @POST("checkVerify")
    suspend fun checkVerifyCode(@Body body: RequestBody): BaseResp
    // 获取验证码
    @POST("verify")
    suspend fun verifyCode(@Body body: RequestBody): BaseResp
    // 注册用户
    @POST("register")
    suspend fun registerUser(@Body body: RequestBody): ApiResult<RegisterResp>
    //登录
    @POST("login")
    suspend fun login(@Body body: RequestBody): ApiResult<LoginResp>

    //游客登录
    @POST("touristLogin")
    suspend fun touristLogin(@Body body: RequestBody): ApiResult<LoginResp>

    //自动登录
    @POST("autoLogin")
    suspend fun autoLogin(@Body body: RequestBody): ApiResult<LoginResp>
    // 获取表盘商城
    @POST("getGarneVik")
    suspend fun getGarneVik(@Body body: RequestBody): ApiResult<DialMarketListResp>
    // 获取表盘列表
    @POST("getDialList")
    suspend fun getDialList(@Body body: RequestBody): ApiResult<List<DialBean>>

    // 获取表盘详细
    @POST("getBrileNia")
    suspend fun getBrileNia(@Body body: RequestBody): ApiResult<DialBean>
    // 获取表盘列表
    @POST("myDial")
    suspend fun getMyDial(@Body body: RequestBody):ApiResult<List<DialBean>>

    // 获取会员等级
    @POST("getWelsaLio")
    suspend fun getWelsaLio(@Body body: RequestBody): ApiResult<List<WelsaLioBean>>

    @Multipart
    @POST("v2/feedBack")
    suspend fun submitFeedback(@Part parts:List<MultipartBody.Part>): BaseResp


    /**
     * Takes the same form of part list as submitFeedback, but the reply is typed with
     * UploadPicResp.
     */
    @Multipart
    @POST("uploadPic")
    suspend fun uploadPic(@Part parts:List<MultipartBody.Part>): ApiResult<UploadPicResp>
    /**
     * Unlike the v2 feedback upload, this v2 call takes a plain body and returns a list of
     * categories.
     */
    @POST("v2/feedBackCategory")
    suspend fun getFeedbackCategories(@Body body: RequestBody): ApiResult<List<FeedbackCategoryResp>>
    /**
     * The body is the only parameter, so any choice between binding and unbinding has to be
     * carried inside it.
     */
    @POST("BindOrUnbindDevice") // 绑定或解绑
    suspend fun bindOrUnbindDevice(@Body body:RequestBody): ApiResult<BindOrUnbindDeviceResp>

    @POST("userDownloadDial") // 上报表盘安装
    suspend fun downloadUserDial(@Body body:RequestBody): BaseResp
    /**
     * userDownloadDial and userInstallDial are separate paths, and both return only BaseResp.
     */
    @POST("userInstallDial")
    suspend fun userInstallDial(@Body body: RequestBody): BaseResp
    @POST("getExtend") // 获取扩展配置
    suspend fun getExtend(@Body body:RequestBody): ApiResult<AdConfigResp>

    @POST("firmwareUpdate") // 固件升级
    suspend fun firmwareUpdate(@Body body:RequestBody): ApiResult<FirmwareUpdateResp>

    /**
     * The two v2 record calls only report state and return BaseResp, so no typed data comes back.
     */
    @POST("v2/recordCurrFirmwareInfo") // 固件信息上报
    suspend fun recordFirmwareInfo(@Body body:RequestBody): BaseResp

    @POST("v2/recordCurrAppInfo") // 上报App信息
    suspend fun recordAppInfo(@Body body:RequestBody): BaseResp

    @POST("updateUser") // 修改用户信息
    suspend fun updateUser(@Body body: RequestBody): ApiResult<UpdateUserResp>

    @POST("deviceConfig") // 获取设配配置
    suspend fun getDeviceConfig(@Body body: RequestBody): ApiResult<DeviceConfigResp>

    @POST("getWeather") // 获取天气数据
    suspend fun getWeather(@Body body: RequestBody): ApiResult<WeatherResp>

    /**
     * wearSportData returns a typed reply, while addWearSportData returns only BaseResp. They are
     * different paths despite their similar names.
     */
    @POST("wearSportData") // 上报运动配置
    suspend fun uploadWearSportData(@Body body: RequestBody): ApiResult<UploadWearSportResp>

    @POST("addWearSportData") // 上传运动配置
    suspend fun addWearSportData(@Body body: RequestBody): BaseResp

    @POST("updatePassword") // 修改密码
    suspend fun updatePassword(@Body body: RequestBody): BaseResp

    /**
     * Each get…List endpoint below has a matching add…Data upload further down. Each one returns
     * its own Upload…Resp type even though it fetches history.
     */
    @POST("getStepList") // 历史记录
    suspend fun getStepList(@Body body: RequestBody): ApiResult<UploadStepResp>

    /**
     * getSleepData in this package calls this with a token-only JSON body.
     */
    @POST("getSleepList") // 历史记录
    suspend fun getSleepList(@Body body: RequestBody): ApiResult<UploadSleepResp>

    @POST("getHeartRateList") // 历史记录
    suspend fun getHeartRateList(@Body body: RequestBody): ApiResult<UploadHeartResp>

    @POST("getBloodPressureList") // 历史记录
    suspend fun getBloodPressureList(@Body body: RequestBody): ApiResult<UploadBloodPressureResp>

    @POST("getBloodOxygenList") // 历史记录
    suspend fun getBloodOxygenList(@Body body: RequestBody): ApiResult<UploadBloodOxygenResp>

    @POST("getBodyTemperatureList") // 历史记录
    suspend fun getBodyTemperatureList(@Body body: RequestBody): ApiResult<UploadTemperatureResp>

    @POST("getEcgList") // 历史记录
    suspend fun getEcgList(@Body body: RequestBody): ApiResult<UploadEcgResp>

    @POST("getHrvList") // 历史记录
    suspend fun getHrvList(@Body body: RequestBody): ApiResult<UploadHrvResp>

    @POST("getPressureList") // 历史记录
    suspend fun getPressureList(@Body body: RequestBody): ApiResult<UploadPressureResp>

    // 以下为上传历史记录功能
    @POST("addHeartRateData")
    suspend fun addHeartRateData(@Body body: RequestBody): BaseResp

    @POST("addBloodPressureData")
    suspend fun addBloodPressureData(@Body body:RequestBody): BaseResp

    @POST("addBloodOxygenData")
    suspend fun addBloodOxygenData(@Body body: RequestBody): BaseResp

    @POST("addStepData")
    suspend fun addStepData(@Body body: RequestBody): BaseResp

    @POST("addEcgData")
    suspend fun addEcgData(@Body body:RequestBody): BaseResp

    @POST("addHrvData")
    suspend fun addHrvData(@Body body:RequestBody): BaseResp

    @POST("addBodyTemperatureData")
    suspend fun addBodyTemperatureData(@Body body:RequestBody): BaseResp

    @POST("addPressureData")
    suspend fun addPressureData(@Body body:RequestBody) :BaseResp

    /**
     * Called by uploadSleepData with a JSON body holding the token and a data string.
     */
    @POST("addSleepData")
    suspend fun addSleepData(@Body body:RequestBody) :BaseResp

    // 运动记录
    @POST("sportData")
    suspend fun getSportData(@Body body:RequestBody): ApiResult<DortaNixResp>

    @POST("typeTotalKilo") // 获取分类汇总
    suspend fun getTypeTotalKilo(@Body body: RequestBody): ApiResult<TypeTotalkiloResp>

    /**
     * Called by uploadDortaNix, which sends the sport record fields as JSON and returns this
     * BaseResp directly.
     */
    @POST("reportRecord") // 运动记录上报
    suspend fun reportRecord(@Body body: RequestBody): BaseResp

    @POST("weChatPayCreateOrder") // 微信支付
    suspend fun weChatPayCreateOrder(@Body body: RequestBody): ApiResult<WeChatPayCreateOrderResp>

    /**
     * Unlike weChatPayCreateOrder, whose reply is typed WeChatPayCreateOrderResp, this returns the
     * order payload as a plain String inside ApiResult.
     */
    @POST("aliPayCreateOrder") // 支付宝支付
    suspend fun aliPayCreateOrder(@Body body: RequestBody): ApiResult<String>

    @POST("orderList") // 订单列表
    suspend fun getOrderList(@Body body: RequestBody): ApiResult<OrderListResp>

    @POST("signOut") // 推出账号
    suspend fun signOut(@Body body: RequestBody): BaseResp

    /**
     * signOut and cancelUser both return only BaseResp, and the body is their only input.
     */
    @POST("cancelUser") // 注销账号
    suspend fun cancelAccount(@Body body: RequestBody): BaseResp
}
