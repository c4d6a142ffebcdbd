package app.flow

/**
 * 从 [Flow] 收集值的交互.
 *
 * @param T 所收集的值类型.
 */
public interface FlowCollector<in T> {
    /**
     * 收集这个流的值.
     */
    public suspend fun emit(value: T)
}
