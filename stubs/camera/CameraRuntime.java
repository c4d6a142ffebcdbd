// Stand-in for CameraX's process-wide instance (androidx.camera.core.CameraX internals, not served) under the name BleTakePicActivity gives it: initializing finds no camera and succeeds at once.
package camera;

import android.content.Context;

import androidx.camera.core.CameraXConfig;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class CameraRuntime {
    public static final Object instanceLock = new Object();
    public static CameraXConfig.Provider configProvider;
    public static CameraRuntime instance;
    public static ListenableFuture<Void> initializeFuture = failed(new IllegalStateException("CameraX is not initialized."));
    public static ListenableFuture<Void> shutdownFuture = done();

    public final CameraXConfig config;
    /** The camera repository: with no camera it holds none. */
    public final x.o_2 a = new x.o_2();
    /** The camera executor: with no camera thread, work runs on the calling thread. */
    public final Executor d = Runnable::run;

    private CameraRuntime(CameraXConfig config) {
        this.config = config;
    }

    /** The instance once its initialization has finished; fails while there is none. */
    public static ListenableFuture<CameraRuntime> getInstanceFuture() {
        final CameraRuntime runtime = instance;
        if (runtime == null) {
            return failed(new IllegalStateException("Must call CameraX.initialize() first"));
        }
        final ResolvableFuture<CameraRuntime> future = ResolvableFuture.create();
        final ListenableFuture<Void> init = initializeFuture;
        init.addListener(() -> {
            try {
                init.get();
                future.set(runtime);
            } catch (Exception e) {
                future.setException(e.getCause() != null ? e.getCause() : e);
            }
        }, Runnable::run);
        return future;
    }

    /** The application's own provider when it is one, else the default configuration (no options). */
    public static CameraXConfig.Provider getConfigProvider(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof CameraXConfig.Provider) {
            return (CameraXConfig.Provider) app;
        }
        return () -> new CameraXConfig.Builder().build();
    }

    /** Starts a new instance once the previous shutdown has finished; with no camera to open it is ready at once. */
    public static void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("CameraX already initialized.");
        }
        instance = new CameraRuntime(configProvider.getCameraXConfig());
        final ResolvableFuture<Void> init = ResolvableFuture.create();
        final ListenableFuture<Void> previousShutdown = shutdownFuture;
        previousShutdown.addListener(() -> init.set(null), Runnable::run);
        initializeFuture = init;
    }

    /** Releases this instance; there is no camera to close, so it finishes at once. */
    public ListenableFuture<Void> shutdownInternal() {
        return done();
    }

    private static ListenableFuture<Void> done() {
        ResolvableFuture<Void> future = ResolvableFuture.create();
        future.set(null);
        return future;
    }

    private static <T> ListenableFuture<T> failed(Throwable error) {
        ResolvableFuture<T> future = ResolvableFuture.create();
        future.setException(error);
        return future;
    }
}
