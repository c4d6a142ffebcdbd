// Stand-in for the executor of Guava's MoreExecutors.rejectionPropagatingExecutor (Guava is not on the build path): runs on the delegate and fails the future when the delegate rejects the task.
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RejectionPropagatingExecutor implements Executor {
    private final Executor delegate;
    private final FutureBase<?> future;

    public RejectionPropagatingExecutor(Executor delegate, FutureBase<?> future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        try {
            delegate.execute(command);
        } catch (RejectedExecutionException e) {
            future.setException(e);
        }
    }
}
