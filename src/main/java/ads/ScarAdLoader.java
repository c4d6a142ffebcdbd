/*
 * Collects signals for one placement. The keyless entry point only reports that a placement id is
 * needed. The keyed one builds a default request and a ScarAdCallback whose SignalHandler shares
 * the caller's counter, config and state, so the request's result flows back to them.
 */
package ads;

import android.content.Context;

import adconfig.ScarSignalConfig;
import app.base.AdLoadCounter;
import adquery.AdManager;
import adrequest.AdRequest;
import adrequest.AdType;

import app.signal.SignalCollectorBase;
import app.signal.SignalHandler;
import app.signal.SignalState;

public final class ScarAdLoader extends SignalCollectorBase {
	public ScarSignalConfig adConfig;

	public ScarAdLoader(ScarSignalConfig scarSignalConfig) {
		this.adConfig = scarSignalConfig;
	}

	@Override
	public final void collectSignals(Context context, boolean interstitial, AdLoadCounter adLoadCounter, SignalState signalState) {
		// No request is issued here; the message, counter and state go to the base helper instead.
		SignalCollectorBase.reportUnsupported("GMA v1920 - SCAR signal retrieval required a placementId", adLoadCounter, signalState);
	}

	@Override
	public final void collectSignalsWithKey(Context context, String placementId, boolean interstitial, AdLoadCounter adLoadCounter, SignalState signalState) {
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest request = new AdRequest(builder);
		ScarAdCallback scarAdCallback = new ScarAdCallback(placementId, new SignalHandler<>(adLoadCounter, this.adConfig, signalState));
		// interstitial false requests a REWARDED signal, and true requests an INTERSTITIAL one.
		AdManager.requestSignal(context, !interstitial ? AdType.REWARDED : AdType.INTERSTITIAL, request, scarAdCallback);
	}
}
