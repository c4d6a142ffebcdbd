package app.coroutines.core;

import android.util.Log;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * File and text helpers used from Java: reading a whole file (the BLE push tasks), starting a message
 * builder, and logging an error.
 */
public final class FileUtil {
    private FileUtil() {}

    /** The whole content of file; a missing or unreadable file throws (unchecked), as Kotlin's File.readBytes. */
    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
