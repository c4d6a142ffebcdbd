/*
 * Callable taking a FlowCollector and two nullable arguments, returning R.
 */
package app.callback2

import app.flow.FlowCollector
import kotlin.Function

fun interface TriArgCallback<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: FlowCollector<P1>, p2: P2?, p3: P3?): R
}
