/*
 * Wraps one value as a no-argument function returning it on every call.
 */
package sequence

class ConstantFunction<T>(val value: T) : () -> T {
    override fun invoke(): T = value
}
