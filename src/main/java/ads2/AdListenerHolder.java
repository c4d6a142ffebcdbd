/*
 * Routes the ad events of one listener object to a ScarInterstitialAdHandler, and also sends the
 * load event to an optional callback. The listener is built once in the constructor and handed out
 * unchanged by getListener, while setCallback can swap the load callback at any time.
 */
package ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import da.b_2;
import e5.c_2;
import e5.m;

public final class AdListenerHolder {
    public b_2 callback;
    public c_2 listener;
    public ScarInterstitialAdHandler handler;

    public AdListenerHolder(ScarInterstitialAdHandler handler) {
        listener = new c_2() {
            @Override
            public final void onAdClicked() {
                AdListenerHolder.this.handler.onAdClicked();
            }

            @Override
            public final void onAdClosed() {
                AdListenerHolder.this.handler.onAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(m error) {
                AdListenerHolder.this.handler.onAdFailedToLoad(error.a, error.toString());
            }

            @Override
            public final void onAdLoaded() {
                AdListenerHolder.this.handler.onAdLoaded();
                // Read into a local so the null check and the call see the same value; with no
                // callback set, only the handler hears about the load.
                b_2 callback = AdListenerHolder.this.callback;
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public final void onAdOpened() {
                AdListenerHolder.this.handler.onAdOpened();
            }
        };
        // The anonymous listener reads this field when an event arrives, not when it is built, so
        // assigning it after creating the listener still works.
        this.handler = handler;
    }

    public final c_2 getListener() {
        return listener;
    }

    public final void setCallback(b_2 callback) {
        this.callback = callback;
    }
}
