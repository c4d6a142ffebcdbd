/*
 * Forwards ad lifecycle events from a c_2 listener to a ScarInterstitialAdHandler. When an ad
 * finishes loading, it also tells an optional AdLoadListener, which ScarInterstitialAd sets just
 * before each load.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import addata.AdLoadListener;

import e5.c_2;

public final class ScarAdEventRelay {

    public com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler handler;
    public AdLoadListener callback;

    public c_2 adListener = new c_2() {

        @Override
        public void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            handler.onAdLoaded();
            // The callback is optional; when none was set, only the handler hears about the load.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            handler.onAdOpened();
        }
    };

    public ScarAdEventRelay(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public c_2 getAdListener() {
        return adListener;
    }

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
