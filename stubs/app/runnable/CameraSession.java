// Stand-in for CameraX's CaptureSession (not served) under the name CancelTask gives it: release() closes the session; with no camera device none is ever opened.
package app.runnable;

public final class CameraSession {
    public volatile boolean released;

    public static void release(CameraSession session) {
        session.released = true;
    }
}
