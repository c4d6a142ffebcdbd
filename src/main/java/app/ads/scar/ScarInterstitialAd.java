/*
 * Wraps a Google Mobile Ads InterstitialAd for one ad unit. The constructor creates the ad with
 * the unit id from AdData and builds a relay around the given handler. loadAd attaches the relay's
 * listener and starts the request, and showAd shows the ad only if it has loaded. Calling showAd
 * before a load completes does not throw; it reports an error through the error handler.
 */
package app.ads.scar;

import android.app.Activity;
import android.content.Context;

import base.ErrorCodes;
import base.ErrorHandler;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import addata.AdData;
import addata.AdLoadListener;

import e5.f_2;

import adsdk.AdManager;

public final class ScarInterstitialAd extends ScarAd {
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public ScarAdEventRelay adHandler;

    public ScarInterstitialAd(Context context, AdManager manager, AdData adData,
                              ErrorHandler errorHandler, ScarInterstitialAdHandler scarHandler) {
        super(context, adData, manager, errorHandler);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.context);
        interstitialAd.setAdUnitId(this.adData.getAdUnitId());
        adHandler = new ScarAdEventRelay(scarHandler);
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // The error value is looked up from adData, so the report names the ad unit that was
            // not ready.
            errorHandler.handleError(ErrorCodes.getError(adData));
        }
    }

    @Override
    public void loadAd(f_2 request, AdLoadListener callback) {
        // The listener and callback are set before loadAd starts, so even a fast load reaches both
        // the handler and this call's callback. Each load replaces the callback from the previous
        // one.
        interstitialAd.setAdListener(adHandler.getAdListener());
        adHandler.setCallback(callback);
        interstitialAd.loadAd(request);
    }
}
