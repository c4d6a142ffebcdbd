// Stand-in for the inner step of CameraX's shutdown (an obfuscated CameraX lambda; not served) that MultiCallbackAdapter queues: shuts the instance down and passes the outcome to the completer.
package app.runnable;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import camera.CameraRuntime;

public final class CompleterTask implements Runnable {
    public final CameraRuntime runtime;
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    @SuppressWarnings("unchecked")
    public CompleterTask(CameraRuntime runtime, int kind, CallbackToFutureAdapter.Completer<?> completer) {
        this.runtime = runtime;
        this.kind = kind;
        this.completer = (CallbackToFutureAdapter.Completer<Void>) completer;
    }

    @Override
    public void run() {
        ListenableFuture<Void> shutdown = runtime.shutdownInternal();
        shutdown.addListener(() -> {
            try {
                completer.set(shutdown.get());
            } catch (Exception e) {
                completer.setException(e.getCause() != null ? e.getCause() : e);
            }
        }, Runnable::run);
    }
}
