/*
 * A one-argument callback that ignores the Throwable and resumes target with value, which is
 * always null.
 */
package coroutines

import kotlin.jvm.internal.Lambda

class ResumeOnError(@JvmField val target: Waiter): Lambda<Unit>(1), (Throwable) -> Unit {

    @JvmField val value: Any? = null

    override fun invoke(it: Throwable) {
        target.resume(value)
    }

}
