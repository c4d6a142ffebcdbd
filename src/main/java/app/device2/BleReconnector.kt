/*
 * Reconnects to the BLE device whose MAC is stored in the saved user JSON. The JSON is read from
 * preferences and parsed into a User. The user must have status 1, the MAC must be non-empty, the
 * boot flag must be false and, on newer Android, connect permission must be granted. If connected
 * but services are undiscovered, the link is dropped and reopened. If disconnected, a connect
 * starts and status 3 is posted. When any check fails, the method returns silently.
 */
package app.device2

import android.Manifest
import android.os.Build
import android.text.TextUtils
import app.helpers.DebugLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.App
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.UiFlags
import json.JsonUtils
import pub.devrel.easypermissions.EasyPermissions

/**
 * @Description: 藍牙自動重連工具。
 * 讀取使用者資訊中的裝置 MAC，若目前未連線，或已連線但尚未發現服務，則重新連線。
 */
object BleReconnector {

    fun reconnectBle() {
        val userInfo2 = AppPreferences.getUserInfo2()
        var user: User? = null
        // Null or empty stored JSON leaves user null, so nothing below runs.
        if (!userInfo2.isNullOrEmpty()) {
            user = JsonUtils.fromJson(User::class.java, userInfo2)
        }
        if (user != null && user.status == 1) {
            val macAddress = user.mac_address
            if (!TextUtils.isEmpty(macAddress) && !AppPreferences.boot) {
                var hasConnectPermission = true
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions
                // keep the default of true.
                if (Build.VERSION.SDK_INT >= 31) {
                    hasConnectPermission = EasyPermissions.hasPermissions(
                        App.getInstance().applicationContext,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                }
                if (hasConnectPermission) {
                    if (App.getInstance().bleConnectHelper.isConnected) {
                        if (!UiFlags.serviceDiscovered) {
                            DebugLog.f("已连接,但service没有发现，断开之前连接，重新连接-->macAddress=$macAddress")
                            // Disconnecting before connect replaces the link whose service
                            // discovery never completed instead of leaving it open.
                            App.getInstance().bleConnectHelper.disconnect()
                            App.getInstance().bleConnectHelper.connect(macAddress)
                        }
                    } else {
                        DebugLog.f("未连接,重新连接-->macAddress=$macAddress")
                        App.getInstance().bleConnectHelper.connect(macAddress)
                        // Posted only in the disconnected branch; the discovery-retry path above
                        // posts no status.
                        LiveEventBus.get<Int>("ble_connect_status").post(3)
                    }
                }
            }
        }
    }
}
