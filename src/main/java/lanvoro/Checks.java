package lanvoro;

import kotlin.jvm.internal.Intrinsics;

/** Equality, state and message helpers used by the compiled BLE tasks. */
public final class Checks {

    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** prefix followed by the value's text. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
