// Stand-in for CameraX's SurfaceRequest (not served): what Preview asks its SurfaceProvider for; there is no camera, so none is ever made.
package androidx.camera.core;

public final class SurfaceRequest {
    private SurfaceRequest() {
    }
}
