/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, then calls it through that
 * handle, and does nothing when the lookup found no such method. createDelegate hands out a new
 * ThreadLocalRandomSource on each call. Both methods are open, so subclasses can replace them.
 */
package throwable

import util.random.ThreadLocalRandomSource
import util.random.RandomSource
import java.lang.reflect.Method

open class ThrowableSuppressor {

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            // The lookup runs in the holder's init, so it happens once, on first use of
            // SuppressedMethodHolder.
            val throwableMethods = Throwable::class.java.methods
            var method: Method? = null
            for (candidate in throwableMethods) {
                if (candidate.name == "addSuppressed") {
                    val parameterTypes = candidate.parameterTypes
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        method = candidate
                        break
                    }
                }
            }
            addSuppressedMethod = method
            // getSuppressed is looked up as well, but the result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = SuppressedMethodHolder.addSuppressedMethod
        if (method != null) {
            // Anything addSuppressed throws, such as when cause and exception are the same object,
            // comes back wrapped in InvocationTargetException.
            method.invoke(cause, exception)
        }
    }

    open fun createDelegate(): RandomSource {
        return ThreadLocalRandomSource()
    }
}
