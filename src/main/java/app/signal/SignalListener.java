package app.signal;

/** Receives the collected SCAR signals as JSON text, or the reason collection failed. */
public interface SignalListener {
    void onSignalsCollected(String signalsJson);

    void onSignalsCollectionFailed(String errorMessage);
}
