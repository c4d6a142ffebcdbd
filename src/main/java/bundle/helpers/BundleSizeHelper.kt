/*
 * Static wrappers, callable from Java without the object instance through @JvmStatic, that store a
 * Size or SizeF under a key in a Bundle; nulls pass through as given.
 */
package bundle.helpers

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizeHelper {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) {
        bundle.putSize(key, value)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
