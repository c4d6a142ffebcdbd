// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad and reports through the app's listeners; only the members this app calls.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** SDK entry: remembers its start (ads load only after it); there is no ad network behind it. */
public final class ATSDK {
    public static final int PERSONALIZED = 0;
    public static final int NONPERSONALIZED = 1;
    public static final int UNKNOWN = 2;
    private static boolean initialized;
    private static int gdprLevel = UNKNOWN;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        initialized = true;
        Log.i("ATSDK", "ad SDK stand-in started (placeholders instead of ads)");
    }

    public static boolean isInitialized() { return initialized; }

    /** Without an ad network there is no EU-traffic check: reports "not EU" on the main thread. */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResultCallback(false));
    }

    public static int getGDPRDataLevel(Context context) { return gdprLevel; }

    public static void setGDPRUploadDataLevel(Context context, int level) { gdprLevel = level; }

    /** There is no consent page to show without an ad network. */
    public static void showGdprAuth(Context context) {
        Log.i("ATSDK", "no GDPR consent page in the ad SDK stand-in");
    }
}
