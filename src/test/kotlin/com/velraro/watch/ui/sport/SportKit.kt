package com.velraro.watch.ui.sport

import android.Manifest
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.device2.AppPreferences
import app.location.LocationBridge
import app.sport.SportFragment
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.sport.map.StartSportActivity
import com.velraro.watch.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What the sport tests share: a signed-in user, the server's workouts, GPS fixes, the held stop button. */
object SportKit {
    lateinit var token: String
    /** Activities a test started; destroyed after it, so their bus observers and timers do not reach the next test. */
    val started = ArrayList<ActivityController<*>>()

    /** A registered user (weight and height unset) who granted location, with metric units. */
    fun signIn(user: (JsonObject) -> Unit = {}) {
        val data = TestBackend.signIn()
        token = data["token"].asString
        AppPreferences.userInfo = data["user"].asJsonObject.also(user).toString()
        AppPreferences.metricEnglishUnit = 0
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** A workout reported by another client of the server (the route goes up as a JSON string, as the app sends it). */
    fun report(type: Int, metres: Int, sportTime: Long = System.currentTimeMillis() / 1000) {
        val route = JsonArray().apply {
            add(JsonObject().apply { addProperty("latitude", 39.9); addProperty("longitude", 116.4) })
            add(JsonObject().apply { addProperty("latitude", 39.901); addProperty("longitude", 116.4) })
        }
        val body = JsonObject().apply {
            addProperty("token", token); addProperty("type", type); addProperty("sport_time", sportTime)
            addProperty("kilometers", metres); addProperty("duration", 600); addProperty("calorie", 40)
            addProperty("pace", 486); addProperty("trajectory", route.toString())
        }
        check(TestBackend.post("reportRecord", body.toString()).contains("\"code\":200"))
    }

    fun sportData(type: Int, page: Int = 1): JsonObject = JsonParser.parseString(
        TestBackend.post("sportData", """{"token":"$token","currentpage":$page,"type":$type}""")
    ).asJsonObject["data"].asJsonObject

    fun <T : android.app.Activity> start(controller: ActivityController<T>): T = controller.setup().also { started.add(it) }.get()

    /** The sport tab in a plain host (the main screen is another part's work). */
    fun sportTab(): Pair<AppCompatActivity, SportFragment> {
        val host = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        val tab = SportFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    fun tearDown() {
        started.forEach { c -> (c.get() as? StartSportActivity)?.timer?.cancel(); runCatching { c.pause().stop().destroy() } }
        started.clear()
    }
}

fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Like waitUntil, letting the main looper's clock run so layout passes and animations happen. */
fun settle(cond: () -> Boolean) = waitUntil { idle(50); cond() }

/**
 * One GPS fix. Google Play services' fused provider does not run under Robolectric, so the test does its part:
 * the fix goes to the callback the workout registered with it.
 */
fun fix(latitude: Double, longitude: Double = 116.4, accuracy: Float = 5f) {
    val location = Location("fused").apply { this.latitude = latitude; this.longitude = longitude; this.accuracy = accuracy }
    LocationBridge.locationCallback.onLocationResult(LocationResult.create(listOf(location)))
    idle(10)
}

fun metres(lat1: Double, lat2: Double): Float = FloatArray(1).also { Location.distanceBetween(lat1, 116.4, lat2, 116.4, it) }[0]

/** Past the countdown: recording, with location updates requested. */
fun StartSportActivity.countedDown(): StartSportActivity {
    idle(4000)
    check(isRecording && LocationBridge.locationClient != null)
    return this
}

/** Holds the stop button until its ring is full (1 s), then draws the frame that shows it, which ends the workout. */
fun StartSportActivity.holdStop() {
    binding.btnStop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    idle(1100)
    binding.btnStop.draw(Canvas())
}
