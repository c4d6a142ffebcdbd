// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad and reports through the app's listeners; only the members this app calls.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;

public interface ATInterstitialExListener extends ATInterstitialListener {
    void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo);
}
