package app.dispatch;

import app.coroutines.core.Disposable;

public final class RunnableDisposable implements Disposable {

    public final HandlerDispatcher view;
    public final Runnable task;

    public RunnableDisposable(HandlerDispatcher view , Runnable task ) {
        this.view = view;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this Runnable. A task that already ran is unaffected.
        view.handler.removeCallbacks(task);
    }
}
