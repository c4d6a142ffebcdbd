package com.velraro.watch.ble

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.device2.AppPreferences
import app.ui.clicks.DeviceFragment
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.JsonObject
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.TestBackend
import com.velraro.watch.service.ForcegroundService
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.UiFlags
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import watch.StandInWatch

/** A registered user and the stand-in watch carried by WatchHost; bind() records the watch at the backend, start() starts the app bound and waits for the link's set-up. */
class WatchRig(val watch: StandInWatch = StandInWatch("HW01-5C02", "C4:7C:8D:6A:5C:02")) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val signedIn = TestBackend.signIn()
    val token: String = signedIn["token"].asString
    val userId: String = signedIn["user"].asJsonObject["id"].asString
    val host: WatchHost
    lateinit var main: MainActivity

    init {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        UiFlags.flagOne = false
        host = WatchHost(watch)
    }

    /** The user as the backend holds it now. */
    fun user(): JsonObject = TestBackend.user(token)

    fun bind() {
        TestBackend.post("BindOrUnbindDevice", """{"token":"$token","device_name":"${watch.name}","mac_address":"${watch.mac}","status":1}""")
        AppPreferences.userInfo = user().toString()
    }

    /** A bound watch in range, the app started: the foreground service's loop connects it and the set-up runs. */
    fun start(): WatchRig {
        bind()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robolectric.buildService(ForcegroundService::class.java).create().startCommand(0, 1)
        runUntil { watch.commands(0x05).isNotEmpty() && UiFlags.isDeviceReady && text(deviceTab(), R.id.tv_battery) == "${watch.battery}%" }
        return this
    }

    fun stop() = App.instance.bleConnection().onDestroy()

    fun deviceTab(): View = main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().first().requireView()

    /** Clicks a row of the device tab and starts the screen it asks for. */
    fun open(row: Int): Activity {
        while (shadowOf(app).nextStartedActivity != null) continue
        deviceTab().findViewById<View>(row).performClick()
        return started()
    }

    /** Starts the screen the last click asked for. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> started(): T {
        val intent = shadowOf(app).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The next activity of that class the given one started. */
    fun started(from: Activity, cls: Class<*>): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }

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
