package app.flow

/**
 * 一个不处理值的 [FlowCollector], 它的 [emit] 总是抛出 [NullPointerException].
 */
internal class NopCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
