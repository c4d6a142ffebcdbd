/*
 * Holds the latest temperature sample with a running max and min, where a zero sample changes only
 * the current value.
 */
package stats;

import java.util.ArrayList;
import java.util.Date;

public final class TemperatureRecord {
    public ArrayList<event.LocationEvent> samples = new ArrayList<>();
    public float total = 0.0f;
    public float current;
    public float max;
    public Date lastUpdated;
    /**
     * Only min starts at -1, while max starts at 0. For example, samples 36.5 then 37.0 give max
     * 37.0 and min 36.5.
     */
    public float min = -1.0f;

    public TemperatureRecord() {
        addSample(0.0f);
        this.lastUpdated = new Date(0);
    }

    // Zero samples update the current value only; -1 marks an unset max or min
    public final void addSample(float sample) {
        this.current = sample;
        if (sample != 0.0f) {
            float f = this.max;
            if (f == -1.0f || sample > f) {
                this.max = sample;
            }
            float f2 = this.min;
            if (f2 == -1.0f || sample < f2) {
                this.min = sample;
            }
        }
    }
}
