// Stand-in for CameraX's SurfaceRequest internals (not served) under the name app/runnable gives them: future is the request's surface future, which a cancelled request cancels.
package app.camera.core;

import androidx.concurrent.futures.ResolvableFuture;

public final class SurfaceRequestInfo {
    public final ResolvableFuture<Object> future = ResolvableFuture.create();
}
