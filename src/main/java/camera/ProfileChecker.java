package camera;

/**
 * Answers whether the platform has a camcorder profile for a camera and quality
 * (implemented by network.remote.ProfileHelper over android.media.CamcorderProfile).
 */
public interface ProfileChecker {
    boolean hasProfile(int cameraId, int quality);
}
