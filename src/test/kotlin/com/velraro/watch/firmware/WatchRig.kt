package com.velraro.watch.firmware

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.device2.AppPreferences
import app.ui.clicks.DeviceFragment
import com.google.gson.JsonParser
import com.velraro.app.hwearpro.R
import com.velraro.watch.TestBackend
import com.velraro.watch.ble.WatchHost
import com.velraro.watch.ble.runUntil
import com.velraro.watch.service.ForcegroundService
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.UiFlags
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import watch.StandInWatch

/** A signed-in user and the stand-in watch carried by WatchHost; bind() records the watch at the backend, startBound() starts the app and waits for the link's set-up. */
class WatchRig(val watch: StandInWatch) {
    val host: WatchHost
    private val token: String

    init {
        TestBackend.reset()
        val reply = TestBackend.post("register", """{"mailbox":"f${System.nanoTime()}@example.com","password":"secret1"}""")
        val data = JsonParser.parseString(reply).asJsonObject["data"].asJsonObject
        token = data["token"].asString
        AppPreferences.token = token
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        UiFlags.flagOne = false
        host = WatchHost(watch)
    }

    fun bind() {
        TestBackend.post("BindOrUnbindDevice", """{"token":"$token","device_name":"${watch.name}","mac_address":"${watch.mac}","status":1}""")
        AppPreferences.userInfo = JsonParser.parseString(TestBackend.post("autoLogin", """{"token":"$token"}"""))
            .asJsonObject["data"].asJsonObject["user"].toString()
    }

    fun startBound(): MainActivity {
        bind()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robolectric.buildService(ForcegroundService::class.java).create().startCommand(0, 1)
        runUntil { watch.commands(0x05).isNotEmpty() && UiFlags.isDeviceReady && text(deviceTab(main), R.id.tv_battery) == "${watch.battery}%" }
        return main
    }

    fun deviceTab(main: MainActivity): View =
        main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().first().requireView()

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The next activity of that class the given one started. */
    fun started(from: Activity, cls: Class<*>): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }
}
