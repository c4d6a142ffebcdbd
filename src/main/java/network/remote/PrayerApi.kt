/*
 * Retrofit interface for prayer timings: the date fills the path segment, and latitude, longitude
 * and method are sent as query parameters.
 */
package network.remote

import com.velraro.watch.network.bean.PrayerResp
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PrayerApi {

    @GET("v1/timings/{date}") // 使用 @Path 注解传递日期参数
    suspend fun getPrayerTimes(
        @Path("date") date: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("method") method: Int
    ):PrayerResp
}
