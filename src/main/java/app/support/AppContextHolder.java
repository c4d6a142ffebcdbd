/*
 * Keeps a single Context in a public static field that callers assign and read directly.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
}
