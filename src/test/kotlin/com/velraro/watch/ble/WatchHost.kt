package com.velraro.watch.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import watch.StandInWatch
import java.time.Duration

/**
 * Carries the stand-in watch (stubs/watch/StandInWatch) on Robolectric's Bluetooth shadows: its
 * advertisement reaches a scan, and each connectGatt to its address gets its services and its link.
 */
class WatchHost(val watch: StandInWatch) {
    val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    val device: BluetoothDevice

    /** Out of range, a connect attempt never comes up. */
    @Volatile
    var inRange = true

    @Volatile
    var gatt: BluetoothGatt? = null

    init {
        shadowOf(adapter).setEnabled(true)
        device = adapter.getRemoteDevice(watch.mac)
        shadowOf(device).setName(watch.name)
        shadowOf(device).setGattConnectionInterceptor { g ->
            val shadow = shadowOf(g)
            watch.services().forEach { shadow.addDiscoverableService(it) }
            shadow.setGattCallback(watch.link(g, shadow.gattCallback))
            gatt = g
            if (inRange) shadow.notifyConnection(watch.mac)
        }
    }

    /** The watch advertises: a scan started now or later finds it. */
    fun advertise() = shadowOf(adapter.bluetoothLeScanner)
        .addScanResult(ScanResult(device, ScanRecord.parseFromBytes(watch.advertisement()), -52, 0L))

    /** The link drops (the watch went out of range). */
    fun drop() {
        inRange = false
        shadowOf(gatt!!).notifyDisconnection(watch.mac)
    }

    /** The watch in boot mode, at its boot address: what the firmware update scans for and hands the image to. */
    val bootDevice: BluetoothDevice = adapter.getRemoteDevice(watch.bootMac())

    init {
        shadowOf(bootDevice).setName(watch.bootName)
        shadowOf(bootDevice).setGattConnectionInterceptor { g ->
            val shadow = shadowOf(g)
            watch.bootServices().forEach { shadow.addDiscoverableService(it) }
            shadow.setGattCallback(watch.link(g, shadow.gattCallback))
            if (watch.bootMode) shadow.notifyConnection(bootDevice.address)
        }
        // Into boot mode the watch leaves its link and advertises its boot name; out of it, it is back at its own address.
        watch.modeListener = Runnable {
            Handler(Looper.getMainLooper()).post {
                if (watch.bootMode) {
                    inRange = false
                    gatt?.let { shadowOf(it).notifyDisconnection(watch.mac) }
                    shadowOf(adapter.bluetoothLeScanner)
                        .addScanResult(ScanResult(bootDevice, ScanRecord.parseFromBytes(watch.bootAdvertisement()), -50, 0L))
                } else {
                    inRange = true
                }
            }
        }
    }
}

/** Runs the main looper with the clock moving (the link's 1 s MTU pause, the service's 10 s loop) until cond holds. */
fun runUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
