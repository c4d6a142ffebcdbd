package app.device2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** The per-install id kept in the app's INSTALLATION file, cached once read. */
public final class InstallationIdHolder {

    private InstallationIdHolder() {
    }

    /** The id read from the file, or null before the first read. */
    public static String installationId;

    /** The whole content of the file as text. */
    public static String readInstallationFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            f.close();
        }
    }
}
