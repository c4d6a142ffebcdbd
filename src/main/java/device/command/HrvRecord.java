/*
 * Holds one HRV value and its time as public fields with getters and a toString for logs.
 */
package device.command;

/** One heart-rate-variability reading and its Unix time in seconds. */
public final class HrvRecord {
    public int value;
    public long time;

    /**
     * Value first, then time, as in the other single-value records.
     */
    public HrvRecord(int value, long time) {
        this.value = value;
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "HrvRecord(" + "value=" + value + ", " + "time=" + time + ")";
    }
}
