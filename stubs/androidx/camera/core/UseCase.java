// Stand-in for CameraX's UseCase (not served): the base of Preview and ImageCapture; it only knows whether a provider has bound it.
package androidx.camera.core;

public abstract class UseCase {
    private volatile boolean bound;

    /** Set by ProcessCameraProvider when it binds or unbinds this use case. */
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }
}
