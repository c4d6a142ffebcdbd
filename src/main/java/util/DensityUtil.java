package util;

import java.nio.charset.StandardCharsets;

/** Text fitting for the watch's fixed-size fields, measured in UTF-8 bytes. */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** The longest prefix of text whose UTF-8 form is at most maxBytes long (no split characters). */
    public static String truncate(String text, int maxBytes) {
        if (text == null) {
            return "";
        }
        if (text.getBytes(StandardCharsets.UTF_8).length <= maxBytes) {
            return text;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int cp = text.codePointAt(end);
            int len = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + len > maxBytes) {
                break;
            }
            bytes += len;
            end += Character.charCount(cp);
        }
        return text.substring(0, end);
    }

    /** Same as truncate: the text cut to fit a field of maxBytes UTF-8 bytes. */
    public static String fixLength(String text, int maxBytes) {
        return truncate(text, maxBytes);
    }

    /** The value rounded to the nearest whole number (half up), as Math.round. */
    public static int round(float value) {
        return Math.round(value);
    }
}
