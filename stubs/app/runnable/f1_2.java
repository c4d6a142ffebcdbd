// Stand-in for CameraX's CaptureSession (under its obfuscated name; not served): a_5 is its lock, n the completer of its release.
package app.runnable;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f1_2 {
    public final Object a_5 = new Object();
    public CallbackToFutureAdapter.Completer<Void> n;
}
