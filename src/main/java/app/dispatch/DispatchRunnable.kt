/*
 * Runnable posted to a handler that resumes the waiting continuation with Unit in place, without
 * dispatching again through the HandlerContext.
 */
package app.dispatch

import kotlinx.coroutines.CancellableContinuation

 class DispatchRunnable (
        private val continuation: CancellableContinuation<Unit>,
        private val context: HandlerContext
) : Runnable {
    override fun run() {
        with(continuation) { this@DispatchRunnable.context.resumeUndispatched(Unit) }
    }
}
