package app.flow

/**
 * A mutable [StateFlow] that provides a setter for [value].
 */
public interface MutableStateFlow<T> : StateFlow<T>, SharedFlow<T>, FlowCollector<T> {
    /**
     * Redeclared as var so writers can replace the read-only state value.
     */
    override var value: T

    public fun compareAndSet(expect: T, update: T): Boolean
}
