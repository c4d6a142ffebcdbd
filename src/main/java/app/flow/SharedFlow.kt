package app.flow

/**
 * A [Flow] whose [collect] never returns normally.
 */
public interface SharedFlow<out T> : Flow<T> {

    /**
     * Returning Nothing means collect can end only by throwing.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing

}
