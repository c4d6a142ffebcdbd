package statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ROM detection for StatusBarHelper: MIUI and Flyme versions, read from system properties and
 * the build display id.
 */
public final class RomUtils {

    /** 1 = MIUI, 2 = Flyme, 3 = other; null until StatusBarHelper has detected it. */
    public static Integer romType;

    private RomUtils() {
    }

    /** The MIUI version name ("V12" ...), or an empty string on other ROMs. */
    public static String getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        return name == null ? "" : name;
    }

    /** The first number in a version string: "V12" gives 12, "Flyme 8.1" gives 8. */
    public static int parseVersion(String version) {
        Matcher matcher = Pattern.compile("(\\d+)").matcher(version);
        if (!matcher.find()) {
            throw new NumberFormatException("no number in " + version);
        }
        return Integer.parseInt(matcher.group(1));
    }

    /** The Flyme major version, or 0 when this is not Flyme. */
    public static int getFlymeVersion() {
        String display = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(display)) {
            display = Build.DISPLAY;
        }
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return 0;
        }
        try {
            return parseVersion(display.substring(display.toLowerCase().indexOf("flyme") + 5));
        } catch (Exception e) {
            return 0;
        }
    }

    static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
