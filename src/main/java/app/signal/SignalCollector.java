/*
 * Contract for collectors that fill a SignalState given a context, a flag and an AdLoadCounter,
 * optionally under a string key.
 */
package app.signal;

import android.content.Context;

import app.base.AdLoadCounter;

public interface SignalCollector {
    void collectSignals(Context context, boolean flag, AdLoadCounter adLoadCounter, SignalState signalState);

    void collectSignalsWithKey(Context context, String key, boolean flag, AdLoadCounter adLoadCounter, SignalState signalState);
}
