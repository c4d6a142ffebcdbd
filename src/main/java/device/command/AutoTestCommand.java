package device.command;

/**
 * One periodic-measure setting: type (0 heart rate, 1 blood oxygen, 2 blood pressure, 3 body
 * temperature, 4 HRV, 5 pressure; 143 asks for all), switch 0/1, interval in minutes.
 */
public final class AutoTestCommand {
    public int type;
    public int enable;
    public int interval;

    public AutoTestCommand(int type, int enable, int interval) {
        this.type = type;
        this.enable = enable;
        this.interval = interval;
    }

    /** From the watch's 0x0F notice. */
    public AutoTestCommand(int type, byte enable, short interval) {
        this(type, enable & 0xFF, interval & 0xFFFF);
    }

    public int getType() {
        return type;
    }

    public int getEnable() {
        return enable;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "AutoTestCommand(type=" + type + ", enable=" + enable + ", interval=" + interval + ")";
    }
}
