// Stand-in for CameraX's Camera2CameraImpl (not served) under the name CallbackTask and CommandTask give it: its use-case registry and debug log; with no camera device, refresh has no session to update.
package app.runnable;

import android.util.Log;

import camera.impl.UseCaseRegistry;

public final class UseCaseManager {
    public final UseCaseRegistry registry = new UseCaseRegistry();

    public void log(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    /** Updates the capture session's config: there is no session. */
    public void refresh() {
    }
}
