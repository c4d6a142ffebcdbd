/*
 * Cancellation callback that removes a pending DispatchRunnable from the dispatcher's handler,
 * whatever the cause.
 */
package app.dispatch

class RemoveCallbacksAction(
    private val dispatcher: HandlerContext,
    private val runnable: DispatchRunnable
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        dispatcher.handler.removeCallbacks(runnable)
    }
}
