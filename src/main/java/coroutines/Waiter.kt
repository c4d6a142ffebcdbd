/*
 * Declares a suspending await and a resume that hands in a value.
 */
package coroutines

interface Waiter{

    suspend fun await(): Any?

    fun resume(value: Any?)

}
