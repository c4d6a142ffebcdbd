/*
 * String helpers for debug logging, concatenation and naming integer states.
 */
package app.util;

import app.helpers.DebugLog;

public final class Strings {
    public static void logMessage(String prefix, String message) {
        DebugLog.f(prefix + message);
    }

    /**
     * Codes 1 to 4 map to names; any other value gives "null".
     */
    public static String stateName(int state) {
        return state == 1 ? "UNKNOWN" :
                state == 2 ? "NONE" : state == 3 ? "READY" : state == 4 ? "FIRED" : "null";
    }

    public static String concat3(String a, int n, String b) {
        return a + n + b;
    }
}
