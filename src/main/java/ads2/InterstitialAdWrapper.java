/*
 * Wraps one interstitial ad. The constructor creates it for the ad unit taken from adMetadata,
 * loadAd attaches the shared listener and a per-load callback before requesting, and show displays
 * the ad only once it has loaded.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.base.AdErrors;
import app.base.AdsErrorHandler;
import da.b_2;
import da.c_2;
import e5.f_2;
import s5.a_2;

public final class InterstitialAdWrapper extends AdWrapper {
    public AdListenerHolder listenerHolder;
    public InterstitialAd interstitialAd;

    public InterstitialAdWrapper(Context context, a_2 adManager, c_2 c2, AdsErrorHandler errorHandler, ScarInterstitialAdHandler handler) {
        super(context, c2, adManager, errorHandler);
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(adMetadata.b());
        listenerHolder = new AdListenerHolder(handler);
    }

    @Override
    public final void show(Activity activity) {
        // A show request before loading finishes displays nothing; the error handler instead gets
        // an ad-not-loaded error built from adMetadata.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            this.errorHandler.handleError(AdErrors.adNotLoaded(adMetadata));
        }
    }

    @Override
    public final void loadAd(f_2 adRequest, b_2 listener) {
        interstitialAd.setAdListener(listenerHolder.getListener());
        // Each call replaces the previous callback, so whichever callback was set last is told
        // when a load completes.
        listenerHolder.setCallback(listener);
        interstitialAd.loadAd(adRequest);
    }
}
