// Stand-in for CameraX's Camera2CameraImpl (under its obfuscated name; not served) with the members the camera branches of app/runnable use; there is no camera device, so it never opens and its state stays INITIALIZED (1).
package app.runnable;

import android.util.Log;

import java.util.Collection;

import x.g1_2;

public final class h0_2 {
    /** States, 1-based: 1 INITIALIZED, 2 PENDING_OPEN, 3 OPENING, 4 OPENED, 5 CLOSING, 6 REOPENING, 7 RELEASING, 8 RELEASED. */
    public volatile int v = 1;
    /** Use-case attach state. */
    public final g1_2 n = new g1_2();
    /** Camera control. */
    public final q.r_2 x_3 = new q.r_2();
    /** Device state callback; a() cancels a scheduled reopen. */
    public final StateCallback y = new StateCallback();
    /** Capture session. */
    public f1_2 C = new f1_2();
    /** The open camera device: never, with no camera. */
    public Object A;

    /** Logs a debug message. */
    public void n(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    /** Sets the state. */
    public void w(int state) {
        v = state;
    }

    /** Attaches use cases: there is no device to attach them to. */
    public void x(Collection<?> useCases) {
    }

    /** Updates the capture session's config: there is no session. */
    public void k() {
    }

    /** Updates the default request: there is no session. */
    public void v() {
    }

    /** Opens the device if use cases are attached: there is no device. */
    public void y() {
    }

    /** Opens a capture session: there is no device. */
    public void s() {
    }

    /** Closes the device: there is none. */
    public void l() {
    }

    /** Whether the capture sessions have finished closing: there are none. */
    public boolean q() {
        return true;
    }

    /** Finishes closing. */
    public void o() {
        w(1);
    }

    public static final class StateCallback {
        /** Cancels a scheduled reopen; none is ever scheduled. */
        public boolean a() {
            return false;
        }
    }
}
