package app.common

import com.velraro.watch.App
import java.io.File

/**
 * Fixed file locations of the app.
 */
object PathUtils {

    /**
     * The custom dial background as raw RGB_565 pixels (no header), written by the custom dial
     * screen and pushed to the watch. Lies in the app's external files folder (internal storage
     * when that is unavailable).
     */
    @JvmStatic
    val CUSTOM_DIAL_BG_PATH: String
        get() {
            val dir = App.instance.getExternalFilesDir(null) ?: App.instance.filesDir
            return File(dir, "custom_dial_bg.bin").absolutePath
        }
}
