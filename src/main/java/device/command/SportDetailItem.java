/*
 * Holds one slice of a sport session as public fields with getters, and toString prints all four
 * for logs.
 */
package device.command;

/** One 180-second slice of a sport session: pace, steps, heart rate and its Unix time. */
public final class SportDetailItem {
    public int pace;
    public int steps;
    public int heartRate;
    public long time;

    /**
     * Order is pace, steps, heart rate, time; the three int arguments can be swapped without a
     * compile error, so callers must match this order.
     */
    public SportDetailItem(int pace, int steps, int heartRate, long time) {
        this.pace = pace;
        this.steps = steps;
        this.heartRate = heartRate;
        this.time = time;
    }

    public int getPace() {
        return pace;
    }

    public int getSteps() {
        return steps;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "SportDetailItem(" + "pace=" + pace + ", " + "steps=" + steps + ", " + "heartRate=" + heartRate + ", " + "time=" + time + ")";
    }
}
