/*
 * Joins a named callable with Kotlin's Function type, adding no members.
 */
package kotlin.reflect.support

internal interface NamedFunction<R> : NamedCallable<R>, Function<R>
