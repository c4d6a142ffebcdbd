/*
 * Lets a posted task be cancelled: dispose removes that task from the handler held by view, so a
 * still-pending run of it is dropped.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class RunnableDisposable implements DisposableHandle {

    public final HandlerContext view;
    public final Runnable task;

    public RunnableDisposable(HandlerContext view , Runnable task ) {
        this.view = view;
        this.task = task;
    }

    @Override
    public final void dispose() {
        view.handler.removeCallbacks(task);
    }
}
