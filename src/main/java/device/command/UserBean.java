package device.command;

/** The user's profile as the watch holds it: sex (0/1), height cm, weight in 0.1 kg, birthday. */
public final class UserBean {
    public int sex;
    public int height;
    public int weight;
    public int year;
    public int month;
    public int day;

    public UserBean(int sex, int height, int weight, int year, int month, int day) {
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** From the watch's 0x0C notice, whose one-byte fields are unsigned. */
    public UserBean(byte sex, byte height, int weight, int year, byte month, byte day) {
        this(sex & 0xFF, height & 0xFF, weight, year, month & 0xFF, day & 0xFF);
    }

    @Override
    public String toString() {
        return "UserBean(sex=" + sex + ", height=" + height + ", weight=" + weight + ", year=" + year
                + ", month=" + month + ", day=" + day + ")";
    }
}
