package zalvotia.event.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Utility class of Date with international format.
 */
public final class ISO8601Date {

    /**
     * One shared formatter. SimpleDateFormat is not thread-safe, so every parse holds its lock.
     */
    private final static SimpleDateFormat TO_CALENDAR_FORMATTER =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    /**
     * Parse International Date String to Calendar
     *
     * @param iso8601string : string format of date
     * @return {@link Calendar}
     * @throws ParseException : if the string cannot be parsed as a date.
     */
    public static Calendar toCalendar(final String iso8601string) throws ParseException {
        final Calendar calendar = GregorianCalendar.getInstance();

        // Fix timezone format for SimpleDateFormatter
        String fixedString = iso8601string.replaceAll("Z$", "+00:00");

        // remove ':' from ISO 8601 date to fit Java date format.
        int colonIndex = fixedString.lastIndexOf(":");

        String formattedISO8601date = fixedString.substring(0, colonIndex)
                + fixedString.substring(colonIndex + 1);

        Date dateTime;
        synchronized (TO_CALENDAR_FORMATTER) {
            dateTime = TO_CALENDAR_FORMATTER.parse(formattedISO8601date);
        }
        calendar.setTime(dateTime);
        return calendar;
    }
}
