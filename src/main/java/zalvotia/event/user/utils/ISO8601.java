/*
 * Converts between ISO 8601-style strings, Calendar and Date, and turns server times into display
 * text: formatted dates, relative "ago" labels and voucher expiry labels. Much of the parsing goes
 * through toCalendar, which expects an offset written with a colon and removes it for
 * SimpleDateFormat's Z pattern. Callers first cut input to its 19-character local part and append
 * an offset such as "+07:00", normalised by getTimeZoneFormat or taken from getTimeZoneBySiteId.
 * Display patterns pass through convertToVi, so the device language decides the wording. Every
 * method is static and formatters are created per call, so no state is shared.
 */
package zalvotia.event.user.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import zalvotia.event.user.R;

public final class ISO8601 {
    /**
     * Results of compareToCurrentDate: TIME_LAGER means the current time is after the given one,
     * TIME_SMALLER means it is before, and TIME_EQUAL means the same millisecond or a failed
     * parse.
     */
    public static final int TIME_EQUAL = 0;
    public static final int TIME_LAGER = 1;
    public static final int TIME_SMALLER = 2;
    /**
     * SimpleDateFormat patterns for display; convertToVi swaps several of the English ones for the
     * Vietnamese patterns below when the device language is "vi".
     */
    public static final String YEAR = "yyyy";
    public static final String MONTH = "MMM";
    public static final String DATE_OF_MONTH = "dd";
    public static final String DAY_OF_WEEK = "EEEE";
    public static final String DATE_FORMAT_NO_YEAR_TIME = "EE, MMM dd";
    public static final String DATE_MONTH_FORMAT = "dd MMM";
    public static final String DATE_FORMAT = "EE, MMM dd, yyyy";
    public static final String DATE_FORMAT_MM_dd_yyyy = "MMM dd, yyyy";
    public static final String DATE_FORMAT_FULL = "EEEE, MMMM dd, yyyy";
    public static final String DATE_TIME_FORMAT = "EE dd MMM yyyy, hh:mm a";
    public static final String DATE_TIME_FORMAT_NO_YEAR = "EE, MMM dd, hh:mm a";
    public static final String DATE_TIME_FORMAT_TICKET_ITEM = "EEEE, dd/MM/yyyy, HH:mm";
    public static final String DATE_TIME_FORMAT_TICKET_INFO = "EE, dd/MM, hh:mm a";
    public static final String DATE_VI_FORMAT_NO_YEAR_TIME = "EEEE, dd 'tháng' MM";
    public static final String DATE_VI_FORMAT = "EEEE, dd 'tháng' MM, yyyy";
    public static final String DATE_VI_FORMAT_MM_dd_yyyy = "dd 'tháng' MM, yyyy";
    public static final String DATE_MONTH_VI_FORMAT = "dd 'tháng' MM";
    public static final String TIME_FORMAT = "hh:mm a";
    public static final String TIME_FORMAT_HH_MM = "HH:mm";
    public static final String MONTH_VI = "'Tháng' MM";
    public static final String DATE_FORMAT_HH_MM_DD_MM_YY = "HH:mm, dd/MM/yyyy";
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd/MM/yyyy";

    // Transform Calendar to ISO 8601 string.
    public static String fromCalendar(Calendar calendar) {
        Date date = calendar.getTime();
        // Formatted in the device's default zone, where Z gives an offset like "+0700". The text
        // is then 24 characters long and index 22 falls between the offset's hours and minutes,
        // which is where the colon goes to make "+07:00".
        String formatted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date);
        return formatted.substring(0, 22) + ":" + formatted.substring(22);
    }

    /**
     * Parses a date-time whose offset has no colon, such as "+0700", into epoch milliseconds.
     * Strict parsing rejects out-of-range fields, and any ParseException returns 0.
     */
    public static long convertStringToLongDateTime(String dateTime) {
        long millis;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        simpleDateFormat.setLenient(false);
        try {
            millis = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            millis = 0;
        }
        return millis;
    }

    // Transform Calendar to ISO 8601 string.
    public static String fromCalendarSing(Calendar calendar) {
        Date date = calendar.getTime();
        // The pattern has no offset, so the result is the device-local time with no zone in it.
        String formatted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
        if (formatted.length() >= 22)
            return formatted.substring(0, 22) + ":" + formatted.substring(22);
        return formatted;
    }

    // Transform Calendar to ISO 8601 string.
    public static String fromCalendarSing(Calendar calendar, String timeZone) {
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // An offset such as "+07:00" becomes the zone "GMT+07:00", so the wall-clock time is
        // written as it reads at that offset.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
        String formatted = simpleDateFormat.format(date);
        if (formatted.length() >= 22)
            return formatted.substring(0, 22) + ":" + formatted.substring(22);
        return formatted;
    }

    // Transform Calendar to ISO 8601 string.
    public static String fromCalendarVNTH(Calendar calendar, String timeZone) {
        Date date = calendar.getTime();
        // The text is produced in the device's default zone with an offset like "+0700", which the
        // return turns into "+07:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String formatted = simpleDateFormat.format(date);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
        return formatted.substring(0, 22) + ":" + formatted.substring(22);
    }

    // Parse ISO 8601-format string to Calendar.
    public static Calendar toCalendar(final String iso8601string, String timeZone)
            throws ParseException {
        // Accepts "yyyy-MM-ddTHH:mm:ss" followed by an offset with a colon, or a plain
        // "yyyy-MM-dd". Any Z is replaced by timeZone first.
        Calendar calendar = GregorianCalendar.getInstance();
        String s = iso8601string.replace("Z", timeZone);
        try {
            // A 19-character time plus "+07:00" is 25 characters, and index 22 is the offset's
            // colon; removing it gives "+0700", which the Z pattern accepts. Text exactly 22
            // characters long fails on substring(23) and is reported as a ParseException.
            if (s.length() >= 22)
                s = s.substring(0, 22) + s.substring(23);
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException("Invalid length", 0);
        }
        SimpleDateFormat simpleDateFormat = null;
        // The choice uses the original string's length: 10 characters or fewer is taken as a date
        // only and parsed as midnight in the device's zone.
        if (iso8601string.length() > 10)
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        else
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = simpleDateFormat.parse(s);
        calendar.setTime(date);
        return calendar;
    }

    // Parse an ISO 8601 string in UTC ("...Z" or "...+00:00") to Calendar.
    public static Calendar toCalendar(final String iso8601string) throws ParseException {
        return toCalendar(iso8601string, "+00:00");
    }

    // Get current date and time formatted as ISO 8601 string.
    public static String now() {
        return fromCalendar(GregorianCalendar.getInstance());
    }

    /**
     * Formats a server time for display at the given offset. Input is cut to 19 characters,
     * dropping any offset or fraction, and then the offset is appended. The wall time is therefore
     * read at that offset and printed there again: "…T10:00:00" with "+0700" prints 10:00. A
     * date-only string gets no offset and is read in the device's zone. Returns "" when parsing
     * fails.
     */
    public static String getDateFormat(String iso860date, String dateFormat, String timeZone) {
        String date = "";
        try {
            timeZone = getTimeZoneFormat(timeZone);
            if (iso860date.length() > 18) {
                iso860date = iso860date.substring(0, 19);
            }
            if (iso860date.length() > 10) {
                iso860date = iso860date + timeZone;
            }
            Calendar calendar = toCalendar(iso860date, timeZone);
            Date _Date = calendar.getTime();
            SimpleDateFormat format2 = new SimpleDateFormat(convertToVi(dateFormat));
            format2.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
            date = format2.format(_Date);
            date = date.replace("a.m.", "AM");
            date = date.replace("p.m.", "PM");
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Parses like getDateFormat, but moves the calendar forward by the offset's whole hours before
     * formatting at that offset.
     */
    public static String getDateFormatFromGMT(String iso860date, String dateFormat, String timeZone) {
        String date = "";
        try {
            timeZone = getTimeZoneFormat(timeZone);
            if (iso860date.length() > 18) {
                iso860date = iso860date.substring(0, 19);
            }
            if (iso860date.length() > 10) {
                iso860date = iso860date + timeZone;
            }
            Calendar calendar = toCalendar(iso860date, timeZone);
            TimeZone tz = TimeZone.getTimeZone("GMT" + timeZone);
            // "+07:00" has a raw offset of 25,200,000 ms, which converts to 7 hours; "+05:30"
            // gives 5 because the half hour is truncated.
            long milliseconds = tz.getRawOffset();
            long hoursInMilli = TimeUnit.MILLISECONDS.convert(milliseconds, TimeUnit.MILLISECONDS);
            long hours = TimeUnit.HOURS.convert(hoursInMilli, TimeUnit.MILLISECONDS);
            calendar.add(Calendar.HOUR, (int) hours);
            Date _Date = calendar.getTime();
            SimpleDateFormat format2 = new SimpleDateFormat(convertToVi(dateFormat));
            format2.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
            date = format2.format(_Date);
            date = date.replace("a.m.", "AM");
            date = date.replace("p.m.", "PM");
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Normalises an offset to the colon form that toCalendar expects: "+0700" becomes "+07:00".
     * Text that already holds a colon is returned as is, and so is anything shorter than five
     * characters.
     */
    private static String getTimeZoneFormat(String timeZone) {
        if (timeZone.contains(":")) {
            return timeZone;
        } else if (timeZone.length() >= 5) {
            return timeZone.substring(0, 3) + ":" + timeZone.substring(3, 5);
        }
        return timeZone;
    }

    /**
     * Returns the device's current offset without a colon, such as "+0700". The "Z" pattern
     * formats in the default zone, so the GMT calendar only supplies the current instant.
     */
    public static String getTimeZone() {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        Calendar calendar = Calendar.getInstance(tz, Locale.getDefault());
        Date nowAsPerTimeZone = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("Z");
        String fname = sdf.format(nowAsPerTimeZone);
        return fname;
    }

    public static String getTimeZoneDoubleDots() {
        String timeZone = getTimeZone();
        if (timeZone.length() >= 5) {
            return timeZone.substring(0, 3) + ":" + timeZone.substring(3);
        } else {
            return timeZone;
        }
    }

    /**
     * Lists every calendar day from the first yyyy-MM-dd date to the second, both included, each
     * at midnight in the device's zone. When the second date is earlier, the list is empty.
     */
    public static List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Compares the current time against endDate read as UTC; text without a "+" gets "+00:00"
     * appended first. It returns TIME_LAGER once now has passed endDate and TIME_SMALLER while
     * endDate is still ahead. Any exception is logged and gives TIME_EQUAL.
     */
    public static int compareToCurrentDate(String endDate, String timeZone) {
        try {
            String strCurrentDate = ISO8601.getCurrentTimeISO8601UTC();
            if (!endDate.contains("+")) {
                endDate = endDate + "+00:00";
            }

            Calendar currentDate = ISO8601.toCalendar(endDate, "+00:00");
            Calendar todayCal = new GregorianCalendar();
            int compareDate = todayCal.getTime().compareTo(currentDate.getTime());
            if (compareDate > 0) {
                return TIME_LAGER;
            } else if (compareDate < 0) {
                return TIME_SMALLER;
            } else {
                return TIME_EQUAL;
            }
        } catch (Exception ex) {
            Log.e("compareToCurrentDate", ex.getMessage());
        }
        return TIME_EQUAL;
    }

    public static int compareToCurrentDate(String endDate) {
        try {
            String strCurrentDate = ISO8601.getCurrentTimeISO8601UTC();
            if (!endDate.contains("+")) {
                endDate = endDate + "+00:00";
            }

            Calendar currentDate = ISO8601.toCalendar(endDate, "+00:00");
            Calendar todayCal = new GregorianCalendar();
            int compareDate = todayCal.getTime().compareTo(currentDate.getTime());
            if (compareDate > 0) {
                return TIME_LAGER;
            } else if (compareDate < 0) {
                return TIME_SMALLER;
            } else {
                return TIME_EQUAL;
            }
        } catch (Exception ex) {
            Log.e("compareToCurrentDate", ex.getMessage());
        }
        return TIME_EQUAL;
    }

    /**
     * Returns the current time in UTC as text. An empty or null pattern falls back to
     * "yyyy-MM-ddTHH:mm:ss", which carries no offset.
     */
    public static String getCurrentTimeISO8601UTC(String dateFormat) {
        if (TextUtils.isEmpty(dateFormat)) {
            dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
        }
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(dateFormat,
                Locale.getDefault());
        df.setTimeZone(tz);
        String nowAsISO = df.format(new java.util.Date());
        return nowAsISO;
    }

    public static String getCurrentTimeISO8601UTC() {
        return getCurrentTimeISO8601UTC("");
    }

    /**
     * Appends timeZone to dateTime and parses the result with toCalendar, so dateTime must be the
     * 19-character local part. Returns null when parsing fails.
     */
    public static Calendar getCalendarTime(String dateTime, String timeZone) {
        try {
            return ISO8601.toCalendar(dateTime+timeZone, timeZone);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // A time from the server (UTC, without offset) as a Calendar.
    public static Calendar getCalendarTime(String dateTime) {
        // Anything past the seconds, such as a fraction or an offset, is cut off so that the
        // appended "+00:00" is the only offset.
        if (dateTime.length() > 19) {
            dateTime = dateTime.substring(0, 19);
        }
        return getCalendarTime(dateTime, "+00:00");
    }

    // The device's time zone offset, as the events give theirs ("+07:00").
    public static String getCurrentTimeZone() {
        return getTimeZoneDoubleDots();
    }

    // Whether a showing from startTime to endTime (UTC) spans more than one day.
    public static boolean isMultipleDate(String startTime, String endTime) {
        Calendar start = getCalendarTime(startTime);
        Calendar end = getCalendarTime(endTime);
        // A time that cannot be parsed counts as a single day.
        if (start == null || end == null) {
            return false;
        }
        // Days are compared in the calendars' own zone, the device default, so a showing is split
        // across days by the device's local date.
        return start.get(Calendar.YEAR) != end.get(Calendar.YEAR)
                || start.get(Calendar.DAY_OF_YEAR) != end.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar.add clamps to the last day of a shorter month, so day 31 plus one month in a 30-day
     * month gives day 30. Negative values go back in time.
     */
    public static Date addMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * Builds a relative label for a past time read at the given offset. Under 60 seconds it shows
     * seconds, under 60 minutes it shows minutes, under 24 hours it shows hours, and after that it
     * shows the full ticket-item date. For 90 minutes ago, second is 5400 and minute is 90, so the
     * hour label gets "1". A future time gives negative counts and takes the seconds branch.
     * Returns "" on parse failure.
     */
    public static String timeAgo(String iso8601String, String timeZone, Context context) {
        try {
            timeZone = getTimeZoneFormat(timeZone);
            if (iso8601String.length() > 18) {
                iso8601String = iso8601String.substring(0, 19);
            }
            Calendar calendar = toCalendar(iso8601String + timeZone, timeZone);
            Date _Date = calendar.getTime();
            Date _DateCurrent = new Date();
            long second = TimeUnit.MILLISECONDS.toSeconds(_DateCurrent.getTime() - _Date.getTime());
            long minute = TimeUnit.MILLISECONDS.toMinutes(_DateCurrent.getTime() - _Date.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(_DateCurrent.getTime() - _Date.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(_DateCurrent.getTime() - _Date.getTime());
            if (second < 60) {
                return context.getString(R.string.notification_second_ago, String.valueOf(second));
            } else if (minute < 60) {
                return context.getString(R.string.notification_minute_ago, String.valueOf(minute));
            } else if (hours < 24) {
                return context.getString(R.string.notification_hour_ago, String.valueOf(hours));
            } else {
                return getDateFormat(iso8601String, DATE_TIME_FORMAT_TICKET_ITEM, timeZone);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Formats a server time as DATE_FORMAT, or its Vietnamese form, at the time's own offset.
     * Everything from the first "+" is taken as the offset; without one, getTimeZoneBySiteId
     * supplies it. Input shorter than 19 characters lands in the IndexOutOfBoundsException catch
     * and yields "".
     */
    public static String toCalendarNew(String iso8601String, int siteId) {
        String date = "";
        try {
            String create_date = iso8601String.substring(0, 19);

            String time_zone = "";
            int timezoneIndex = iso8601String.indexOf("+");
            if (timezoneIndex != -1) {
                time_zone = iso8601String.substring(timezoneIndex);
            } else {
                time_zone = getTimeZoneBySiteId(siteId);
            }

            Calendar calendar = ISO8601.toCalendar(create_date + time_zone, time_zone);
            Date _Date = calendar.getTime();
            SimpleDateFormat format2 = new SimpleDateFormat(convertToVi(DATE_FORMAT), Locale.getDefault());
            format2.setTimeZone(TimeZone.getTimeZone("GMT" + time_zone));
            date = format2.format(_Date);
        } catch (IndexOutOfBoundsException e) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // A date from the server in the default site's time zone when it carries none.
    public static String toCalendarNew(String iso8601String) {
        return toCalendarNew(iso8601String, ConstantUtils.VIETNAM);
    }

    /**
     * Swaps an English pattern for its Vietnamese counterpart only when the default language is
     * "vi". DATE_FORMAT and DATE_FORMAT_FULL both map to DATE_VI_FORMAT, and unlisted patterns
     * pass through unchanged.
     */
    private static String convertToVi(String dateFormat) {
        if (Locale.getDefault().getLanguage() != null) {
            if (Locale.getDefault().getLanguage().equals("vi")) {
                switch (dateFormat) {
                    case DATE_FORMAT:
                        return DATE_VI_FORMAT;
                    case DATE_FORMAT_FULL:
                        return DATE_VI_FORMAT;
                    case DATE_FORMAT_MM_dd_yyyy:
                        return DATE_VI_FORMAT_MM_dd_yyyy;
                    case DATE_FORMAT_NO_YEAR_TIME:
                        return DATE_VI_FORMAT_NO_YEAR_TIME;
                    case DATE_MONTH_FORMAT:
                        return DATE_MONTH_VI_FORMAT;
                    case MONTH:
                        return MONTH_VI;
                    default:
                        return dateFormat;
                }
            }
        }
        return dateFormat;
    }

    /**
     * Builds the expiry label from a UTC time ending in a literal "Z". If the time is past, it
     * shows the dd/MM/yyyy date in the device's zone in black_light. Under 24 hours left, it shows
     * padded hours and minutes (5 h 7 min gives "05" and "07") in bold svip. Under 7 days, it
     * shows whole days plus one (2 days 3 hours shows 3) in bold svip. Otherwise it shows the
     * expiry date in black_light. A parse failure returns an empty SpannableString.
     */
    public static SpannableString voucherExpiresAt(String iso8601String, Context context) {
        String rv = "";
        SpannableString title = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date _Date = sdf.parse(iso8601String);
            Date _DateCurrent = new Date();
            long second = TimeUnit.MILLISECONDS.toSeconds(_Date.getTime() - _DateCurrent.getTime());
            long minute = TimeUnit.MILLISECONDS.toMinutes(_Date.getTime() - _DateCurrent.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(_Date.getTime() - _DateCurrent.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(_Date.getTime() - _DateCurrent.getTime());
            if (_Date.getTime() - _DateCurrent.getTime() < 0) {
                SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
                format2.setTimeZone(TimeZone.getDefault());
                String date = format2.format(_Date);
                rv = context.getString(R.string.expired_past, date);
                title = new SpannableString(rv);
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_light)),
                        0,
                        rv.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (hours < 24) {
                rv = context.getString(R.string.expired_hours, String.format("%02d", hours), String.format("%02d", minute % 60));
                title = new SpannableString(rv);
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.svip)),
                        0,
                        rv.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(new StyleSpan(Typeface.BOLD),
                        0,
                        rv.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (days < 7) {
                days = days + 1;
                rv = context.getString(R.string.expired_7days, String.valueOf(days));
                title = new SpannableString(rv);
                title.setSpan(new StyleSpan(Typeface.BOLD),
                        0,
                        rv.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.svip)),
                        0,
                        rv.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
                format2.setTimeZone(TimeZone.getDefault());
                String date = format2.format(_Date);
                rv = context.getString(R.string.expired_days, date);
                title = new SpannableString(rv);

                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_light)),
                        0,
                        rv.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return title;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        if (title == null)
            title = new SpannableString(rv);
        return title;
    }

    /**
     * Returns the whole hours elapsed since a UTC "...Z" time, truncated toward zero, so 59
     * minutes gives 0. Any failure also returns 0.
     */
    public static long hourAgo(String iso8601String) {
        long hours = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date _Date = sdf.parse(iso8601String);
            Date _DateCurrent = new Date();
            hours = TimeUnit.MILLISECONDS.toHours(_DateCurrent.getTime() - _Date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours;
    }

    /**
     * Site id 3 maps to "+08:00"; 1, 2 and every other id map to "+07:00".
     */
    public static String getTimeZoneBySiteId(int siteId) {
        if (siteId == 1) {
            return "+07:00";
        } else if (siteId == 2) {
            return "+07:00";
        } else if (siteId == 3) {
            return "+08:00";
        } else {
            return "+07:00";
        }
    }
}
