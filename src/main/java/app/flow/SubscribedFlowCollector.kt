package app.flow

import mf.m
import kotlin.coroutines.coroutineContext

class SubscribedFlowCollector<T> : FlowCollector<T> {

    // Creates a collector for the current context, releases it again and always fails
    suspend fun onSubscription() {
        val safeCollector = m<T>(coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T): Unit = throw NullPointerException()

}
