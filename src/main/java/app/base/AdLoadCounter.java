package app.base;

/**
 * Counts the signal and ad loads still running for one SCAR request (the Unity SCAR adapter's
 * dispatch group). Each finished load decrements pending under the counter's lock; the load that
 * brings it to zero runs the finishing task (onFinished for signal collection, onComplete for ad
 * loads).
 */
public final class AdLoadCounter {
    /** Loads still running. */
    public int pending;
    /** Runs when the last signal has been collected. */
    public Runnable onFinished;
    /** Runs when the last ad load has answered. */
    public Runnable onComplete;
}
