package device.command;

/** The watch's 0x0D notice: type, status, a time stamp, a mode, a start value and an interval. */
public final class ClockSettingData {
    public int type;
    public int status;
    public long time;
    public int mode;
    public int startTime;
    public int interval;

    public ClockSettingData(byte type, byte status, long time, byte mode, int startTime, int interval) {
        this.type = type & 0xFF;
        this.status = status & 0xFF;
        this.time = time;
        this.mode = mode & 0xFF;
        this.startTime = startTime;
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "ClockSettingData(type=" + type + ", status=" + status + ", time=" + time + ", mode=" + mode
                + ", startTime=" + startTime + ", interval=" + interval + ")";
    }
}
