package device.command;

/** What the watch reports during a phone-started sport session: heart rate (bpm) and body temperature in 0.1 °C. */
public final class SportData {
    public int heartRate;
    public int temperature;

    public SportData(int heartRate, int temperature) {
        this.heartRate = heartRate;
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        return "SportData(heartRate=" + heartRate + ", temperature=" + temperature + ")";
    }
}
