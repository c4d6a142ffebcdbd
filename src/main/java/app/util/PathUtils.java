package app.util;

import java.io.File;

/** File path helper of the crash log. */
public final class PathUtils {

    private PathUtils() {
    }

    /** The path of the file name inside the folder dir. */
    public static String concat(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
