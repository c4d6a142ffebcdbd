package app.text;

/** Joins strings (the compiled string-concat helper the crash log and the tourist login use). */
public final class StringHelper {

    private StringHelper() {
    }

    /** The parts one after the other. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** first followed by second. */
    public static String combine(String first, String second) {
        return first + second;
    }
}
