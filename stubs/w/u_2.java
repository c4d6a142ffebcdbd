// Stand-in for the last step of CameraX's shutdown (an obfuscated CameraX lambda; not served): once the camera repository is released, it completes the shutdown.
package w;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraRuntime;

public final class u_2 implements Runnable {
    public final CameraRuntime runtime;
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    @SuppressWarnings("unchecked")
    public u_2(CameraRuntime runtime, int kind, CallbackToFutureAdapter.Completer<?> completer) {
        this.runtime = runtime;
        this.kind = kind;
        this.completer = (CallbackToFutureAdapter.Completer<Void>) completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
