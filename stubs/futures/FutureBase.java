// Stand-in for Guava's AbstractFuture (Guava is not on the build path) as app/helpers/CommonUtils.wrapExecutor takes it: AndroidX's copy of it, with setException open to the executor wrapper.
package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class FutureBase<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
