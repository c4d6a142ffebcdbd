/*
 * Groups one heart-rate sample with its two ECG values and time as public fields plus getters;
 * toString prints all four.
 */
package device.command;

/** One heart-rate sample packet: heart rate, two ECG values and its Unix time in seconds. */
public final class HeartRateSample {
    public int heartRate;
    public int ecg1;
    public int ecg2;
    public long time;

    /**
     * Order is heart rate, ecg1, ecg2, then time; the three ints can be swapped without a compile
     * error.
     */
    public HeartRateSample(int heartRate, int ecg1, int ecg2, long time) {
        this.heartRate = heartRate;
        this.ecg1 = ecg1;
        this.ecg2 = ecg2;
        this.time = time;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getEcg1() {
        return ecg1;
    }

    public int getEcg2() {
        return ecg2;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "HeartRateSample(" + "heartRate=" + heartRate + ", " + "ecg1=" + ecg1 + ", " + "ecg2=" + ecg2 + ", " + "time=" + time + ")";
    }
}
