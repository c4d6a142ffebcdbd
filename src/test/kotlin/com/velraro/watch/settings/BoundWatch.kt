package com.velraro.watch.settings

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.device2.AppPreferences
import app.ui.clicks.DeviceFragment
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.WatchHost
import com.velraro.watch.ble.runUntil
import com.velraro.watch.service.ForcegroundService
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.UiFlags
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import watch.StandInWatch

/** A registered user with a bound stand-in watch in range, the app started and the watch link set up. */
class BoundWatch {
    val watch = StandInWatch("HW01-5C02", "C4:7C:8D:6A:5C:02")
    val app: Application = RuntimeEnvironment.getApplication()
    lateinit var main: MainActivity
    lateinit var userId: String

    fun start(): BoundWatch {
        TestBackend.reset()
        val reply = TestBackend.post("register", """{"mailbox":"s${System.nanoTime()}@example.com","password":"secret1"}""")
        val data = JsonParser.parseString(reply).asJsonObject["data"].asJsonObject
        val token = data["token"].asString
        AppPreferences.token = token
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        UiFlags.flagOne = false
        WatchHost(watch)
        TestBackend.post("BindOrUnbindDevice", """{"token":"$token","device_name":"${watch.name}","mac_address":"${watch.mac}","status":1}""")
        val user = JsonParser.parseString(TestBackend.post("autoLogin", """{"token":"$token"}"""))
            .asJsonObject["data"].asJsonObject["user"].asJsonObject
        AppPreferences.userInfo = user.toString()
        userId = user["id"].asString
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robolectric.buildService(ForcegroundService::class.java).create().startCommand(0, 1)
        runUntil { watch.commands(0x05).isNotEmpty() && UiFlags.isDeviceReady }
        return this
    }

    fun stop() = App.instance.bleConnection().onDestroy()

    /** Clicks a row of the device tab and starts the screen it asks for. */
    fun open(row: Int): Activity {
        while (shadowOf(app).nextStartedActivity != null) continue
        main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().first()
            .requireView().findViewById<View>(row).performClick()
        return started()
    }

    /** Starts the screen the last click asked for. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> started(): T {
        val intent = shadowOf(app).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** In the picker dialog now showing, turns its wheels to these rows and confirms. */
    fun pick(vararg rows: Int) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val wheels = views(root).filterIsInstance<WheelPicker>()
        rows.forEachIndexed { i, row -> wheels[i].setSelectedItemPosition(row) }
        val ok = root.findViewById<View>(R.id.tv_ok)
            ?: views(root).filterIsInstance<TextView>().first { it.text == app.getString(android.R.string.ok) }
        ok.performClick()
        settle()
    }

    /** Lets the main looper run a few frames (a list laid out again after its data changed). */
    fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}

fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()
fun text(screen: Activity, id: Int): String = screen.findViewById<TextView>(id).text.toString()
