// Stand-in for CameraX's ImageCapture internals (not served) under the name ActionTask gives them: a capture request's callback (Action), the wrapper that forwards its error (ErrorCallback) and the log tag; nothing in the app creates one.
package camera;

public final class CameraController {
    public static final Tag TAG = new Tag("ImageCapture");

    private CameraController() {
    }

    public static final class Tag {
        public final String name;

        Tag(String name) {
            this.name = name;
        }
    }

    /** The callback of one capture request. */
    public interface Action {
    }

    /** A capture callback that forwards its error to the caller's callback. */
    public static final class ErrorCallback implements Action {
        public final Listener callback;

        public ErrorCallback(Listener callback) {
            this.callback = callback;
        }
    }

    /** The caller's callback: told when a capture fails. */
    public interface Listener {
        void onError(CameraException exception);
    }
}
