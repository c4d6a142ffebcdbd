// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad, shows it and reports shown and dismissed (or a load failure) through the app's listeners; only the members this app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * A splash ad slot. Loading ends on the main thread in onAdLoaded (or onNoAdError before ATSDK.init);
 * show puts a plain placeholder in the container, reports onAdShow, and after SHOW_MS removes it and
 * reports onAdDismiss, as the SDK's own countdown does.
 */
public class ATSplashAd {
    /** How long the placeholder stays on screen. */
    public static final long SHOW_MS = 3000;

    private final String placementId;
    private final ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public ATSplashAd(Context context, String placementId, Object defaultAdSource, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public boolean isAdReady() { return ready; }

    public void loadAd() {
        handler.post(() -> {
            if (!ATSDK.isInitialized()) {
                if (listener != null) listener.onNoAdError(new AdError("2002", "SDK not initialised (placement " + placementId + ")"));
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    /** Shows the loaded placeholder once; nothing happens when no ad is ready. */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo info = new ATAdInfo();
        handler.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
        handler.postDelayed(() -> {
            container.removeView(placeholder);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, SHOW_MS);
    }

    /** Releases the slot (the SDK's own spelling): a pending load or dismissal no longer reports. */
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        localExtra.clear();
        ready = false;
    }
}
