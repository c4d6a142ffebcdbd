// Stand-in for a CameraX use-case config holder (CameraX is not served) whose DEFAULTS app/helpers/ExifHelper reads.
package cameracore;

public final class CameraUseCase {
    public static final Defaults DEFAULTS = new Defaults();

    private CameraUseCase() {}

    public static final class Defaults {
    }
}
