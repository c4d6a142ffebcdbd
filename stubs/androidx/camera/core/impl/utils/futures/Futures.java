// Stand-in for CameraX's impl.utils.futures.Futures (not served): immediateFuture is already done with a value; transform maps a future's result with a function on the given executor.
package androidx.camera.core.impl.utils.futures;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    public static <V> ListenableFuture<V> immediateFuture(V value) {
        ResolvableFuture<V> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }

    /**
     * Cancelling the returned future leaves the input untouched here, whereas CameraX's transform
     * also cancels the input future.
     */
    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, Function<? super I, ? extends O> function, Executor executor) {
        ResolvableFuture<O> output = ResolvableFuture.create();
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause() != null ? e.getCause() : e);
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }
}
