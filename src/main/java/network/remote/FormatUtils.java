/*
 * Formats a timestamp and returns a slice of the text, and creates an empty map after rethrowing
 * any failure carried by a Kotlin Result value.
 */
package network.remote;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

public final class FormatUtils {
    public static String formatDateSubstring(long timeMillis, SimpleDateFormat dateFormat, String prop, int start, int end) {
        String formatted = dateFormat.format(new Date(timeMillis));
        Intrinsics.checkNotNullExpressionValue(formatted, prop);
        // Indices apply to the formatted text, so with pattern "HH:mm:ss", start 0 and end 5 keep
        // hours and minutes; out-of-range indices throw.
        String result = formatted.substring(start, end);
        return result;
    }

    public static HashMap newHashMap(Object object) {
        // A failure value rethrows its exception; any other value is ignored.
        ResultKt.throwOnFailure(object);
        return new HashMap();
    }
}
