/*
 * Relays the result of one signal request. A successful load hands the returned signal, tagged
 * with this placement id, to the shared SignalHandler. An error stores its message in the
 * handler's result extras and counts one pending load down on the shared AdLoadCounter.
 */
package ads;

import app.base.AdLoadCounter;
import adlistener.AdListener;
import adquery.AdManager;
import app.signal.SignalHandler;

public final class ScarAdCallback extends AdListener {
	public String placementId;
	public SignalHandler adLoadContext;

	public ScarAdCallback(String placementId, SignalHandler adLoadContext) {
		this.placementId = placementId;
		this.adLoadContext = adLoadContext;
	}

	@Override
	public final void onAdLoaded(AdManager adManager) {
		this.adLoadContext.putSignal(adManager, this.placementId, adManager.info.signal);
	}

	@Override
	public final void onError(String str) {
		this.adLoadContext.result.extras = str;
		AdLoadCounter adLoadCounter = this.adLoadContext.counter;
		// The last pending load runs the completion callback
		synchronized (adLoadCounter) {
			int i = adLoadCounter.pending - 1;
			adLoadCounter.pending = i;
			if (i <= 0) {
				Runnable runnable = adLoadCounter.onComplete;
				if (runnable != null) {
					runnable.run();
				}
			}
		}
	}
}
