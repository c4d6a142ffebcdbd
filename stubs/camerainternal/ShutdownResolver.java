// Stand-in for the resolver of CameraX's shutdown (androidx.camera.core.CameraX internals, not served): once the instance's initialization has finished, its shutdown completes the future.
package camerainternal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.runnable.CompleterTask;
import camera.CameraRuntime;

public final class ShutdownResolver implements CallbackToFutureAdapter.Resolver<Void> {
    public final CameraRuntime runtime;
    public final int kind;

    public ShutdownResolver(CameraRuntime runtime, int kind) {
        this.runtime = runtime;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        synchronized (CameraRuntime.instanceLock) {
            // Waits for the initialization to finish before shutting down.
            CameraRuntime.initializeFuture.addListener(new CompleterTask(runtime, kind, completer), Runnable::run);
            return "CameraX shutdown";
        }
    }
}
