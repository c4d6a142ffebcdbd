/*
 * Holds one blood-pressure reading as public fields with getters, and toString lists all three
 * values for logs.
 */
package device.command;

/** One blood-pressure reading from the watch: systolic, Unix time in seconds, diastolic. */
public final class BloodPressureRecord {
    public int highPressure;
    public long time;
    public int lowPressure;

    /**
     * Parameters run systolic, time, diastolic; swapping the two int pressures would still
     * compile, so callers must keep this order.
     */
    public BloodPressureRecord(int highPressure, long time, int lowPressure) {
        this.highPressure = highPressure;
        this.time = time;
        this.lowPressure = lowPressure;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public long getTime() {
        return time;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    @Override
    public String toString() {
        return "BloodPressureRecord(" + "highPressure=" + highPressure + ", " + "time=" + time + ", " + "lowPressure=" + lowPressure + ")";
    }
}
