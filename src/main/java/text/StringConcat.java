package text;

/**
 * Starts a StringBuilder with the given text, for the message-building chains in app/util/CommonUtils and
 * app/helpers/ExifHelper.
 */
public final class StringConcat {
    private StringConcat() {}

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
