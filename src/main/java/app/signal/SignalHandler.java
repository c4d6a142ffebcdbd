package app.signal;

import adconfig.ScarSignalConfig;
import app.base.AdLoadCounter;

import java.util.Map;

public final class SignalHandler<T> {
    public AdLoadCounter counter;
    public ScarSignalConfig extras;
    public SignalState result;

    public SignalHandler(AdLoadCounter adLoadCounter, ScarSignalConfig scarSignalConfig, SignalState signalState) {
        this.counter = adLoadCounter;
        this.extras = scarSignalConfig;
        this.result = signalState;
    }

    /**
     * Records the signal, copies the raw data into extras when present, then counts down, all under
     * the counter lock that the collectors sharing this state and counter hold.
     * onFinished runs inside the counter lock whenever pending drops to 0 or below, so calls past
     * zero run it again.
     */
    public final void putSignal(Object data, String key, String signal) {
        AdLoadCounter adLoadCounter = this.counter;
        synchronized (adLoadCounter) {
            this.result.signals.put(key, signal);
            ScarSignalConfig scarSignalConfig = this.extras;
            if (scarSignalConfig != null) {
                ((Map) scarSignalConfig.values).put(key, data);
            }
            if (--adLoadCounter.pending <= 0) {
                Runnable onFinished = adLoadCounter.onFinished;
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        }
    }
}
