package kr.org.talnelix.util.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringManager {

    /**
     * Formats epoch milliseconds in the device's time zone, e.g. "yyyy-MM-dd" gives "2021-03-05".
     */
    public static String timestampToDate(long timeMillis, String pattern) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        // Locale.KOREA affects only the names of months and weekdays.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date(timeMillis));
    }
}
