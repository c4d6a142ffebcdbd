// Stand-in for an obfuscated CameraX camera2 internal (not served) that MultiTaskRunnable and RunnableDispatcher hand a completer to; nothing in the app implements it.
package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface d_2 {
    void b(CallbackToFutureAdapter.Completer<?> completer);
}
