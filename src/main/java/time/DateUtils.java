package time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date text of the menstrual calendar ("yyyy-M-d", zero padding optional) to epoch milliseconds. */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Midnight at the start of the given day in the default time zone, in milliseconds. Text that
     * is not such a date throws IllegalArgumentException.
     */
    public static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + date, e);
        }
    }
}
