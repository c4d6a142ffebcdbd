package device.command;

/** One stress (pressure) reading and its Unix time in seconds. */
public final class PressureRecord {
    public int value;
    public long time;

    public PressureRecord(int value, long time) {
        this.value = value;
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    /** The reading, under the name the sync saver reads. */
    public int getPressure() {
        return value;
    }

    /** The reading's Unix time in seconds, under the name the sync saver reads. */
    public long getCreateTime() {
        return time;
    }

    @Override
    public String toString() {
        return "PressureRecord(" + "value=" + value + ", " + "time=" + time + ")";
    }
}
