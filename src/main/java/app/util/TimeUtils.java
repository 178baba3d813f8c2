package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of read-time tracking. Days are numbered as Calendar does (Sunday 1 ... Saturday 7);
 * a reading week runs from Saturday 12:00 to the next Saturday 12:00.
 */
public class TimeUtils {
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
    }

    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** The start of the current reading week: the last Saturday 12:00 not after now. */
    public static Calendar getWeekendPeriodStart() {
        Calendar start = Calendar.getInstance();
        int daysBack = start.get(Calendar.DAY_OF_WEEK) % 7;
        if (daysBack == 0 && start.get(Calendar.HOUR_OF_DAY) < 12) {
            daysBack = 7;
        }
        start.add(Calendar.DAY_OF_MONTH, -daysBack);
        start.set(Calendar.HOUR_OF_DAY, 12);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /** The same week start; any day but Saturday that follows it lies in the current week. */
    public static Calendar getPeriodStart() {
        return getWeekendPeriodStart();
    }
}
