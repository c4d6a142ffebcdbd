/*
 * Base for signal collectors. SignalDeliveryTask hands a finished SignalState to a listener as
 * success or failure. reportUnsupported records an unsupported-operation error and counts that as
 * one finished collection on the shared AdLoadCounter.
 */
package app.signal;

import app.base.AdLoadCounter;

import org.json.JSONObject;

public abstract class SignalCollectorBase implements SignalCollector {
    public final class SignalDeliveryTask implements Runnable {
        public SignalListener listener;
        public SignalState result;

        public SignalDeliveryTask(SignalListener signalListener, SignalState signalState) {
            this.listener = signalListener;
            this.result = signalState;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Collected signals win over any error. A non-empty map is sent as one JSON object
            // string. With no signals, a null error gives an empty-string success and a set error
            // gives a failure.
            if (this.result.signals.size() > 0) {
                JSONObject jSONObject = new JSONObject(this.result.signals);
                this.listener.onSignalsCollected(jSONObject.toString());
                return;
            }
            String str = this.result.error;
            if (str == null) {
                this.listener.onSignalsCollected("");
            } else {
                this.listener.onSignalsCollectionFailed(str);
            }
        }
    }

    public static void reportUnsupported(String str, AdLoadCounter adLoadCounter, SignalState signalState) {
        // The formatted message overwrites any error already in the state.
        signalState.error = String.format("Operation Not supported: %s.", str);
        // The decrement and the callback happen under the counter lock. onFinished runs whenever
        // pending drops to 0 or below, including on calls after zero.
        synchronized (adLoadCounter) {
            if (--adLoadCounter.pending <= 0) {
                Runnable onFinished = adLoadCounter.onFinished;
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        }
    }
}
