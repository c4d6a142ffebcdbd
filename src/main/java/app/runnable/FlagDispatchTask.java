/*
 * Runnable that passes its enabled and immediate flags to the camera's flagControl.update on
 * whichever thread runs the task.
 */
package app.runnable;

public final class FlagDispatchTask implements Runnable {
    public final boolean enabled;
    public final boolean immediate;

    public final CameraController camera;


    public FlagDispatchTask(CameraController camera, boolean enabled, boolean immediate) {
        this.camera = camera;
        this.enabled = enabled;
        this.immediate = immediate;
    }

    public void run() {
        this.camera.flagControl.update(this.enabled, this.immediate);
    }
}
