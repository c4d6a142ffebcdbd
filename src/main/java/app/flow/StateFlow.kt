package app.flow

/**
 * A [SharedFlow] that represents a read-only state with a single data [value].
 */
public interface StateFlow<out T> : SharedFlow<T> {

    /**
     * The current value of this state flow.
     *
     * State flow 的当前值
     */
    public val value: T

}
