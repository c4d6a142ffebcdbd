package utils

/**
 * Base classes call unregister when an owner goes away. Nothing in the app registers with it,
 * so there is nothing to release.
 */
object JsonUtils {

    @JvmStatic
    fun unregister(owner: Any?) {
    }
}
