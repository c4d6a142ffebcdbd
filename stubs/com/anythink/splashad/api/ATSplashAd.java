// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads no ad and reports the no-ad/failed path so the app goes on; only the members this app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/** A splash ad slot: loading always ends, on the main thread, in onNoAdError. */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATSplashAd(Context context, String placementId, Object defaultAdSource, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public boolean isAdReady() { return false; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAdError(new AdError("4001", "no ad network in this build (placement " + placementId + ")"));
        });
    }

    /** Nothing is ever ready, so there is nothing to show. */
    public void show(Activity activity, ViewGroup container) {
    }

    /** Releases the slot (the SDK's own spelling); the stand-in holds nothing but extras. */
    public void onDestory() {
        localExtra.clear();
    }
}
