package app.device2

import com.velraro.watch.App
import com.velraro.watch.ui.UiFlags
import java.io.File

/**
 * Where the watch's firmware log lines go: Logcat under tag(), and, while the watch's log switch
 * is on (UiFlags.flagThree, set by DeviceNoticeHandler), the file FirmwareLogActivity shows
 * (FirmwareLog.txt in the app's external files folder).
 */
class FirmwareLog {
    companion object {
        @JvmStatic
        var instance: FirmwareLog? = null

        @JvmStatic
        fun tag(): String = "FirmwareLog"

        val enabled: Boolean
            get() = UiFlags.flagThree

        val file: File
            get() = File(App.instance.getExternalFilesDir(null)?.absolutePath + "/FirmwareLog.txt")
    }
}
