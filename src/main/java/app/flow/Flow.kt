package app.flow

/**
 * [Flow] 的抽象结构.
 *
 * Flow 只能通过[collect]被收集.
 *
 * @param T the type of the values produced by this flow.
 */
public interface Flow<out T> {

    /**
     * 收集这个流的数据.
     */
    public suspend fun collect(collector: FlowCollector<T>)


}
