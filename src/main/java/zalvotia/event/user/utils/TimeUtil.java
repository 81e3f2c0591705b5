package zalvotia.event.user.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formats of the movie screens and countdowns.
 */
public final class TimeUtil {

    /** The date format of the movie API ("2024-06-01"). */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String[] TIMESTAMP_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mmX", "yyyy-MM-dd'T'HH:mm:ss"
    };

    private TimeUtil() {
    }

    /** A movie's length in minutes as "1h 45m" (or "45m"). */
    public static String convertNumberToMovieTimeFormat(int minutes, Context context) {
        if (minutes <= 0) {
            return "";
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return String.format(Locale.US, "%dm", rest);
        }
        return String.format(Locale.US, "%dh %02dm", hours, rest);
    }

    /** "yyyy-MM-dd" of {@code date}. */
    public static String convertDateToString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /** The day "yyyy-MM-dd", or null when it doesn't parse. */
    public static Date convertStringToDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Seconds as "mm:ss". */
    public static String converSecondToMMss(int seconds) {
        int value = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", value / 60, value % 60);
    }

    /** An ISO 8601 time ("2024-06-01T19:30:00Z", "2024-06-01T19:30+07:00"...), or null when it doesn't parse. */
    public static Date convertTimeStampToDate(String timestamp) {
        if (timestamp == null) {
            return null;
        }
        for (String format : TIMESTAMP_FORMATS) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
                parser.setLenient(false);
                return parser.parse(timestamp);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** {@code date} as "yyyy-MM-dd'T'HH:mm:ss+hhmm" in the device's time zone. */
    public static String convertFullDateToString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(FULL_DATE_FORMAT, Locale.US).format(date);
    }
}
