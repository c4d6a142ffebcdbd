package device.command;

/**
 * One alarm clock as sent to the watch (command 0x0E). The writer packs it as
 * [0E, startHour, startMinute, endHour, endMinute, flags, 0, 0, 0]: the first four bytes carry the
 * clock id, the switch, the hour and the minute; the flags byte has once-only in bit 7 and day 1 to
 * day 7 in bits 0 to 6.
 */
public final class BravaZoData {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int flag7;
    public int flag0;
    public int flag1;
    public int flag2;
    public int flag3;
    public int flag4;
    public int flag5;
    public int flag6;

    public BravaZoData(int clockId, int enabled, int hour, int minute, int onceOnly, int day1, int day2,
                       int day3, int day4, int day5, int day6, int day7) {
        this.startHour = clockId;
        this.startMinute = enabled;
        this.endHour = hour;
        this.endMinute = minute;
        this.flag7 = onceOnly;
        this.flag0 = day1;
        this.flag1 = day2;
        this.flag2 = day3;
        this.flag3 = day4;
        this.flag4 = day5;
        this.flag5 = day6;
        this.flag6 = day7;
    }

    public int getClockId() {
        return startHour;
    }

    @Override
    public String toString() {
        return "BravaZoData(clockId=" + startHour + ", enabled=" + startMinute + ", hour=" + endHour
                + ", minute=" + endMinute + ", onceOnly=" + flag7 + ", days=" + flag0 + flag1 + flag2
                + flag3 + flag4 + flag5 + flag6 + ")";
    }
}
