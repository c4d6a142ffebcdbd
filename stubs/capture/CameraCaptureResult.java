// Stand-in for CameraX's CameraCaptureResult (CameraX is not served) that app/helpers/ExifHelper reads the flash state from (1 UNKNOWN, 2 NONE, 3 READY, 4 FIRED).
package capture;

public interface CameraCaptureResult {
    int getFlashState();
}
