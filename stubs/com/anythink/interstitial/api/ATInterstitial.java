// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad, shows it and reports shown and closed (or a load failure) through the app's listeners; only the members this app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * An interstitial slot. Loading ends on the main thread in onInterstitialAdLoaded (or
 * onInterstitialAdLoadFail before ATSDK.init); show opens a full-screen placeholder that reports
 * onInterstitialAdShow, and onInterstitialAdClose once the user closes it (tap or back).
 */
public class ATInterstitial {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }

    public boolean isAdReady() { return ready; }

    public void load() {
        handler.post(() -> {
            if (!ATSDK.isInitialized()) {
                if (listener != null) listener.onInterstitialAdLoadFail(new AdError("2002", "SDK not initialised (placement " + placementId + ")"));
                return;
            }
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    /** Shows the loaded placeholder once; nothing happens when no ad is ready. */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad  \u2715");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        dialog.show();
    }
}
