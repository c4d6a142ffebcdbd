/*
 * A property read from a receiver, callable directly or through its getter.
 */
package kotlin.reflect.support

internal interface ReadableProperty<T, V> : Property<V>, Function1<T, V> {

	interface Getter<T, V> : NamedFunction<V>, Function1<T, V>
	val getter: Getter<T, V>
}
