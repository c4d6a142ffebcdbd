/*
 * Builds strings with StringBuilder, boxes an int into a raw map, and answers ProfileChecker
 * queries by asking the platform's CamcorderProfile.
 */
package network.remote;

import android.media.CamcorderProfile;

import java.util.HashMap;

import camera.ProfileChecker;

public final class ProfileHelper implements ProfileChecker {
    public static String appendToString(StringBuilder builder, Object append, String key) {
        // The builder is modified, and the returned text includes whatever it held before append
        // and key were added.
        builder.append(append);
        builder.append(key);
        return builder.toString();
    }
    public static StringBuilder createStringBuilder(String key, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append(value);
        return builder;
    }

    public static void putInteger(int command, HashMap destination, String key) {
        // An existing entry under key is replaced; new Integer allocates a fresh box instead of
        // reusing a cached one.
        destination.put(key, new Integer(command));
    }
    @Override
    public boolean hasProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }
}
