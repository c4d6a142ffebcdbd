package app.storage

import com.velraro.watch.App
import java.io.File

/**
 * The app's storage root: its own folder on external storage (no permission needed), or its internal
 * files folder when external storage is unavailable. The crash log lives under <root>/log/crash.log.
 */
object StorageHelper {

    @JvmStatic
    fun getRootDir(): File {
        val context = App.instance
        return context.getExternalFilesDir(null) ?: context.filesDir
    }
}
