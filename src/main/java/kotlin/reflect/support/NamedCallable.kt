/*
 * A callable with an optional name and a possibly null result.
 */
package kotlin.reflect.support

interface NamedCallable<R> {
	val name: String?
	fun call(): R?
}
