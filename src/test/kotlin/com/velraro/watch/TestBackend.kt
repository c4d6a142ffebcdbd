package com.velraro.watch

import android.os.Looper
import app.device2.AppPreferences
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The stand-in backend on 127.0.0.1, started once; the app's ApiClients reads its URL from app.api.baseUrl. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start().also {
            System.setProperty("app.api.baseUrl", it.baseUrl())
            System.setProperty("app.prayer.baseUrl", it.prayerBaseUrl())
        }
    }

    /** Starts the server if needed and forgets what an earlier test stored in the app's preferences. */
    fun reset(): BackendServer {
        server
        AppPreferences.preferences.edit().clear().commit()
        return server
    }

    /** Registers a user (reset first) and keeps its token and user as the logged-in ones; returns the reply's data. */
    fun signIn(mailbox: String = "u${System.nanoTime()}@example.com"): JsonObject {
        reset()
        val data = JsonParser.parseString(post("register", """{"mailbox":"$mailbox","password":"secret1"}""")).asJsonObject["data"].asJsonObject
        AppPreferences.token = data["token"].asString
        AppPreferences.userInfo = data["user"].toString()
        return data
    }

    /** The user as the backend holds it now for that session. */
    fun user(token: String): JsonObject =
        JsonParser.parseString(post("autoLogin", """{"token":"$token"}""")).asJsonObject["data"].asJsonObject["user"].asJsonObject

    /** A request of the test's own, as another client of the server would send it. */
    fun post(path: String, json: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }
}

/** Runs the main looper until cond holds (network answers arrive on other threads), for at most 10 s. */
fun waitUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
