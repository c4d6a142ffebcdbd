// Stand-in for a CameraX camera-state value (not served) that CallbackTask2 hands to a StateObservable.Observer; nothing in the app creates one.
package app.camera.core;

public final class CameraStateValue {
    private CameraStateValue() {
    }
}
