/*
 * Each ROM group is a list of names, and matchesRom tests the device's brand and manufacturer
 * against one list. getRomVersion reads a system property, first through the getprop shell command
 * and then through reflection on android.os.SystemProperties, and falls back to Build.DISPLAY.
 * Every lookup catches its own errors and yields an empty string, so finding the version never
 * throws. The result is cached by the caller in the static romInfo field.
 */
package app.device2;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * ROM groups and version lookup for the keep-alive help page: each group lists brand or
 * manufacturer names, the first being the ROM's name.
 */
public final class RomDetector {

    public static final String[] EMUI_ROMS = {"huawei"};
    public static final String[] VIVO_ROMS = {"vivo"};
    public static final String[] INCREMENTAL_ROMS = {"xiaomi"};
    public static final String[] OPPO_ROMS = {"oppo"};
    public static final String[] LETV_ROMS = {"leeco", "letv"};
    public static final String[] UI_VERSION_ROMS = {"360", "qiku"};
    public static final String[] MIFAVOR_ROMS = {"zte"};
    public static final String[] ROM_VERSION_ROMS = {"oneplus"};
    public static final String[] ROM_ID_ROMS = {"nubia"};
    public static final String[] OTHER_ROMS_1 = {"coolpad", "yulong"};
    public static final String[] OTHER_ROMS_2 = {"lg", "lge"};
    public static final String[] OTHER_ROMS_3 = {"google"};
    public static final String[] OTHER_ROMS_4 = {"samsung"};
    public static final String[] OTHER_ROMS_5 = {"meizu"};
    public static final String[] OTHER_ROMS_6 = {"lenovo"};
    public static final String[] OTHER_ROMS_7 = {"smartisan", "deltainno"};
    public static final String[] OTHER_ROMS_8 = {"htc"};
    public static final String[] OTHER_ROMS_9 = {"sony"};
    public static final String[] OTHER_ROMS_10 = {"gionee", "amigo"};
    public static final String[] OTHER_ROMS_11 = {"motorola"};

    /** Detected once by the caller, then reused. */
    public static RomInfo romInfo;

    private RomDetector() {
    }

    /**
     * Mutable holder for the detected ROM name and version; toString formats both for logging.
     */
    public static final class RomInfo {
        public String name;
        public String version;

        @Override
        public String toString() {
            return "RomInfo{name=" + name + ", version=" + version + "}";
        }
    }

    /** True when the brand or the manufacturer contains one of the names. */
    public static boolean matchesRom(String brand, String manufacturer, String[] names) {
        // The test is a case-sensitive substring match, so these lower-case lists only match
        // lower-case input. A short name matches inside longer ones: "lg" also hits "lge". An
        // empty list returns false, and a null brand or manufacturer throws.
        for (String name : names) {
            if (brand.contains(name) || manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The system property's value; with no property name or no value, the build display id;
     * "unknown" when both are empty.
     */
    public static String getRomVersion(String propertyName) {
        String version = "";
        // An empty property name skips the property lookup and goes straight to the Build.DISPLAY
        // fallback.
        if (!TextUtils.isEmpty(propertyName)) {
            version = getSystemProperty(propertyName);
        }
        // A property value of "unknown" counts as no value. For example, an empty property with
        // Build.DISPLAY "ABC.123" gives "abc.123".
        if (TextUtils.isEmpty(version) || "unknown".equals(version)) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    version = display.toLowerCase(Locale.getDefault());
                }
            } catch (Throwable ignore) {
            }
        }
        // The result is never null or empty.
        return TextUtils.isEmpty(version) ? "unknown" : version;
    }

    private static String getSystemProperty(String name) {
        // The shell command is tried first; only an empty result falls through to reflection.
        String value = getSystemPropertyByShell(name);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The empty default makes an unset property come back as an empty string, the same as
            // a failed lookup.
            return (String) get.invoke(null, name, "");
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getSystemPropertyByShell(String name) {
        BufferedReader input = null;
        Process p = null;
        try {
            // Only the first line of the command's output is read; if there is no output, the
            // result is an empty string.
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            return line == null ? "" : line;
        } catch (Throwable e) {
            return "";
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable ignore) {
                }
            }
            if (p != null) {
                // The process is destroyed on every path, so no getprop child is left running.
                p.destroy();
            }
        }
    }
}
