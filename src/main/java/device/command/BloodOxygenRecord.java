package device.command;

/** One blood-oxygen reading from the watch: SpO2 in percent and its Unix time in seconds. */
public final class BloodOxygenRecord {
    public int value;
    public long time;

    public BloodOxygenRecord(int value, long time) {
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
        return "BloodOxygenRecord(" + "value=" + value + ", " + "time=" + time + ")";
    }
}
