/*
 * Holds one body-temperature reading as public fields with getters, and toString prints both for
 * logs.
 */
package device.command;

/** One body-temperature reading: Unix time in seconds and degrees Celsius. */
public final class BodyTempRecord {
    public long time;
    public float temperature;

    /**
     * Time comes first here, unlike the value-first order of the other reading records.
     */
    public BodyTempRecord(long time, float temperature) {
        this.time = time;
        this.temperature = temperature;
    }

    public long getTime() {
        return time;
    }

    public float getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        return "BodyTempRecord(" + "time=" + time + ", " + "temperature=" + temperature + ")";
    }
}
