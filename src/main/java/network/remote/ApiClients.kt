/*
 * Sets up one shared OkHttp client and two Retrofit instances, one for the app's API and one for
 * prayer times, and exposes a typed service for each. Every call goes through the client's three
 * application interceptors in the order they are added: logging, then request rebuild, then
 * per-URL timeouts. Both base URLs can be overridden through JVM system properties that are read
 * on first use.
 */
package network.remote

import android.util.Log
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

object ApiClients {
    /**
     * Built lazily and shared by both Retrofit instances, so the interceptors and timeouts apply
     * to every call.
     */
    private val mClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        // Seconds for connect, read and write. TimeoutInterceptor changes only connect and read,
        // so the write timeout stays at 15 for every URL.
        val timeout = 15L
        builder.connectTimeout(timeout, TimeUnit.SECONDS)
        builder.readTimeout(timeout, TimeUnit.SECONDS)
        builder.writeTimeout(timeout, TimeUnit.SECONDS)
        // Application interceptors run in insertion order, so the logged timing also covers the
        // work of the two interceptors added after this one.
        builder.interceptors().add(LoggingInterceptor())
        builder.interceptors().add(RequestCloneInterceptor())
        builder.interceptors().add(TimeoutInterceptor())
        builder.build()
    }

    private val apiServiceRetrofit: Retrofit by lazy {
        // The scalars factory is registered first, so it handles String and primitive types as
        // plain text, and Gson handles every other type.
        Retrofit.Builder().baseUrl(System.getProperty("app.api.baseUrl") ?: "https://api.watch.example:8183/api/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(mClient)
            .build()
    }

    private val prayerApiServiceRetrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("app.prayer.baseUrl") ?: "http://api.aladhan.com/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(mClient)
            .build()
    }

    /**
     * These eager vals force both lazy Retrofit instances, and so the client, as soon as
     * ApiClients is first accessed.
     */
    val apiService: RemoteApi = apiServiceRetrofit.create(RemoteApi::class.java)
    val prayerService: PrayerApi = prayerApiServiceRetrofit.create(PrayerApi::class.java)

    // Shorter timeouts for auto login, longer ones for weather requests
    class TimeoutInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            return when {
                // This is a substring test on the full URL, query included. autoLogin is checked
                // first, so a URL that contains both names gets the 3-second limits.
                request.url.toString().contains("autoLogin") -> {
                    chain.withConnectTimeout(3, TimeUnit.SECONDS)
                        .withReadTimeout(3, TimeUnit.SECONDS)
                        .proceed(request)
                }
                request.url.toString().contains("getWeather") -> {
                    chain.withConnectTimeout(35, TimeUnit.SECONDS)
                        .withReadTimeout(35, TimeUnit.SECONDS)
                        .proceed(request)
                }
                else -> {
                    chain.proceed(request)
                }
            }
        }
    }

    class LoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val t1 = System.nanoTime()

            val request: Request = chain.request()

            val body = request.body
            val buffer = Buffer()
            // Stays empty when there is no body or writing it fails, so the log then reports a
            // length of 0.
            var requestReq = ""

            if (body != null) {
                try {
                    body.writeTo(buffer)
                    val contentType: MediaType? = body.contentType()

                    val charset: Charset = contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
                    requestReq = buffer.readString(charset)

                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            Log.i("RemoteHelper", "request: ${request.method} ${request.url.encodedPath} \n body length: ${requestReq.length}")

            // t2 is taken when proceed returns, before the body is read below, so the logged time
            // does not include the body download.
            val response = chain.proceed(request)
            val t2 = System.nanoTime()

            var responseReq = ""

            if (response.isSuccessful) {
                val responseBody = response.body!!
                val contentLength = responseBody.contentLength()
                val source = responseBody.source()

                try {
                    // Buffers the whole response body in memory. A read failure is only printed,
                    // and the logged length then covers whatever was already buffered.
                    source.request(Long.MAX_VALUE)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                val resBuffer = source.buffer
                val charset = Charset.forName("utf-8")

                if (contentLength != 0L) {
                    // Reading from a clone leaves the source buffer intact, so the caller can
                    // still consume the response body.
                    responseReq = resBuffer.clone().readString(charset)
                }

            }

            // Nanoseconds divided by 1e6 give milliseconds; for example, 2,500,000 ns is logged as
            // 2.5 ms. The length is a character count, not a byte count.
            Log.i(
                "RemoteHelper",
                "response for  ${response.request.url.encodedPath} in ${(t2 - t1) / 1e6} ms\n body length: ${responseReq.length}"
            )
            return response
        }
    }

    class RequestCloneInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val origin = chain.request()
            // Proceeds with a copy rebuilt through newBuilder instead of the original request
            // instance.
            return chain.proceed(origin.newBuilder().build())
        }
    }

}
