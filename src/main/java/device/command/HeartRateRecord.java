package device.command;

/** One heart-rate reading: beats per minute and its Unix time in seconds. */
public final class HeartRateRecord {
    public int value;
    public long time;

    public HeartRateRecord(int value, long time) {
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
        return "HeartRateRecord(" + "value=" + value + ", " + "time=" + time + ")";
    }
}
