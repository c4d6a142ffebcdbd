// Stand-in for CameraX's Logger (CameraX is not served) that app/helpers/ExifHelper logs through and BleTakePicActivity sets the level of; it writes a warning to the Android log when the level allows it.
package cameracore;

import android.util.Log;

public final class Logger {
    /** The lowest android.util.Log level written (CameraX starts at DEBUG). */
    public static int minLogLevel = Log.DEBUG;

    private Logger() {}

    public static void log(String tag, String message, Throwable error) {
        if (minLogLevel <= Log.WARN) {
            Log.w(tag, message, error);
        }
    }
}
