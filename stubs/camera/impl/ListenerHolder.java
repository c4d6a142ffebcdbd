// Stand-in for a CameraX observer holder (not served) under the name ActionTask gives it: only its Listener, told of a value.
package camera.impl;

public final class ListenerHolder {
    private ListenerHolder() {
    }

    public interface Listener {
        void onResult(Object value);
    }
}
