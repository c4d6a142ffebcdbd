/*
 * Exposes Bundle.putBinder as a static call for Java code through @JvmStatic; a null binder is
 * passed on as given.
 */
package bundle.helpers

import android.os.Bundle
import android.os.IBinder

object BundleBinderHelper {
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
        bundle.putBinder(key, binder)
    }
}
