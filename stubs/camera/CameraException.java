// Stand-in for CameraX's ImageCaptureException (not served) under the name ActionTask gives it: the error a capture reports.
package camera;

public class CameraException extends Exception {
    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
