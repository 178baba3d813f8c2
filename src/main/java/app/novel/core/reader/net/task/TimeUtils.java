package app.novel.core.reader.net.task;

import java.util.Date;

/**
 * The novel requests' clock: now as yyyy-MM-dd-HH-mm-ss, and the day of the week (Sunday 1 ... Saturday 7).
 */
public class TimeUtils {
    public static String getCurrentTime() {
        return app.util.TimeUtils.getCurrentTimeString();
    }

    public static int getDayOfWeek(Date date) {
        return app.util.TimeUtils.getDayOfWeek(date);
    }
}
